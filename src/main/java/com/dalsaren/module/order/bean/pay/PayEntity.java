package com.dalsaren.module.order.bean.pay;

/**
 * One payment method row of the pay dialog: type (1 支付宝, 2 微信), name, logo and whether it is
 * checked.
 */
public class PayEntity {

    private int type;
    private String name;
    private int pic;
    private boolean check;

    public PayEntity(int type, String name, int pic, boolean check) {
        this.type = type;
        this.name = name;
        this.pic = pic;
        this.check = check;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
