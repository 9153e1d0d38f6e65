/*
 * Each field's settings arrive from the server as plain values. selectList and imageBeans gather
 * the user's input, and imageOrderView links the entry to the view that shows its images. The
 * class is Serializable, but the view field is transient, so only data crosses a serialization
 * boundary and the view has to be attached again afterwards.
 */
package com.dalsaren.module.order.bean;

import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.module.order.view.ImageOrderView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One requirement field of a service order (需求). Type 1 text, 2 images, 3 single choice,
 * 4 multiple choice, 5 title. The server sends the setting; imageBeans, selectList and
 * imageOrderView hold what the user enters on the commit screen.
 */
public class RequirementOrderEntity implements Serializable {

    private Integer id;
    private String name;
    /**
     * Defaults to 0, which is none of the five listed kinds, so an unset type fits no field kind.
     */
    private int type;
    /**
     * Defaults to false, so a field counts as optional unless this is set.
     */
    private boolean required;
    private String value;
    private List<String> options = new ArrayList<>();//可选项
    private List<String> records = new ArrayList<>();//上次填写的内容
    /**
     * Starts empty. This class checks neither its entries against options nor its size against the
     * field type.
     */
    private List<String> selectList = new ArrayList<>();
    private List<ImageBean> imageBeans = new ArrayList<>();
    /**
     * Transient, so it is left out of Java serialization and is null in any copy read back from a
     * stream. It must be set again on that copy. A View is not Serializable in any case.
     */
    private transient ImageOrderView imageOrderView;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public List<String> getRecords() {
        return records;
    }

    public void setRecords(List<String> records) {
        this.records = records;
    }

    public List<String> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<String> selectList) {
        this.selectList = selectList;
    }

    public List<ImageBean> getImageBeans() {
        return imageBeans;
    }

    public void setImageBeans(List<ImageBean> imageBeans) {
        this.imageBeans = imageBeans;
    }

    public ImageOrderView getImageOrderView() {
        return imageOrderView;
    }

    public void setImageOrderView(ImageOrderView imageOrderView) {
        this.imageOrderView = imageOrderView;
    }
}
