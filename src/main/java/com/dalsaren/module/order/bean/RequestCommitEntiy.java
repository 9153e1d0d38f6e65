/*
 * Carries the parameters of an order commit request: address, purchase quantity, SKU, requirement
 * items and invoice details. The only constructor takes all five values, so there is no no-arg
 * construction; the ids and quantity are boxed Integers and may be null exactly as passed.
 */
package com.dalsaren.module.order.bean;

import java.util.ArrayList;

public class RequestCommitEntiy {
    private Integer addressId;
    private Integer quantity; //购买数量
    private Integer skuId;
    /**
     * Has no default; it holds whatever list the caller passed, including null, and shares that
     * reference rather than copying it.
     */
    private ArrayList<RequirementOrderForm> requirementOrderItemFormList;
    /**
     * The inline new InvoiceForm() is always replaced by the constructor argument, so passing null
     * leaves this field null rather than holding an empty form.
     */
    private InvoiceForm invoiceForm=new InvoiceForm();

    public RequestCommitEntiy(Integer addressId,
                           Integer quantity,
                           Integer skuId,
                           ArrayList<RequirementOrderForm> requirementOrderItemFormList,
                           InvoiceForm invoiceForm) {
        this.addressId = addressId;
        this.quantity = quantity;
        this.skuId = skuId;
        this.requirementOrderItemFormList = requirementOrderItemFormList;
        this.invoiceForm = invoiceForm;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public ArrayList<RequirementOrderForm> getRequirementOrderItemFormList() {
        return requirementOrderItemFormList;
    }

    public void setRequirementOrderItemFormList(ArrayList<RequirementOrderForm> requirementOrderItemFormList) {
        this.requirementOrderItemFormList = requirementOrderItemFormList;
    }

    public InvoiceForm getInvoiceForm() {
        return invoiceForm;
    }

    public void setInvoiceForm(InvoiceForm invoiceForm) {
        this.invoiceForm = invoiceForm;
    }
}
