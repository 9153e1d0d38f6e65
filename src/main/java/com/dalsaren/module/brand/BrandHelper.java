/*
 * Shared constants and converters for the brand screens. It holds two label lists, request codes
 * for image pickers grouped into numeric ranges, and two result codes. Its static mappers copy
 * server entities into editable form objects. tranformBrandUpdate builds the full update form: it
 * copies scalar fields directly, passes the company part to tranformBrandCompany, and rebuilds the
 * certification, inspection and market-time lists item by item.
 */
package com.dalsaren.module.brand;

import com.dalsaren.module.brand.bean.BrandApplyEntity;
import com.dalsaren.module.brand.bean.BrandCertificationEntity;
import com.dalsaren.module.brand.bean.BrandCompanyEntity;
import com.dalsaren.module.brand.bean.BrandMonthsEntity;
import com.dalsaren.module.brand.bean.manager.BrandMgrEntity;
import com.dalsaren.module.brand.bean.manager.BrandMgrForm;
import com.dalsaren.module.brand.bean.update.BrandCertificationForm;
import com.dalsaren.module.brand.bean.update.BrandCompanyForm;
import com.dalsaren.module.brand.bean.update.BrandMonthsForm;
import com.dalsaren.module.brand.bean.update.BrandUpdateForm;

import java.util.ArrayList;
import java.util.Arrays;

public class BrandHelper {
    /**
     * Both lists hold five entries in matching positions, so one index gives a state's label and
     * its button text. The last two button labels are the same.
     */
    public static final ArrayList<String> BRAND_STATE_VALUE_LIST = new ArrayList<>(Arrays.asList("待审核","审核通过","审核不通过","已取消","已失效"));
    public static final ArrayList<String> BRAND_STATE_BTN_LIST = new ArrayList<>(Arrays.asList("取消申请","上市时间管理","查看原因","重新申请","重新申请"));

    /**
     * Starts empty; being public, static and not final, it is one list shared by every caller.
     */
    public static ArrayList<String> UNIT_LIST = new ArrayList<>();

    public static final int REQUEST_BASE_PIC_1 = 1001;
    public static final int REQUEST_BASE_PIC_2 = 1002;
    public static final int REQUEST_BASE_PIC_3 = 1003;
    public static final int REQUEST_ID_CARD_1 = 1004;
    public static final int REQUEST_ID_CARD_2 = 1005;
    public static final int REQUEST_LICENSE_LOGO = 1006;
    public static final int REQUEST_PRODUCT_1 = 100;
    public static final int REQUEST_PRODUCT_2 = 102;
    public static final int REQUEST_PRODUCT_3 = 103;
    public static final int REQUEST_BRAND_1 = 104;
    public static final int REQUEST_BRAND_2 = 105;
    public static final int REQUEST_DETECTION_IMG1 = 12000;
    public static final int REQUEST_DETECTION_IMG2 = 13000;
    /**
     * The range 10000 to 13999 encloses the four image bases 10000, 11000, 12000 and 13000, so one
     * range check recognises all of them, and each base has 1000 codes before the next.
     */
    public static final int REQUEST_CERTIFICATION_START = 10000;
    public static final int REQUEST_CERTIFICATION_END = 13999;
    /**
     * Equal to REQUEST_CERTIFICATION_START, so the first code of the range is also the first image
     * code.
     */
    public static final int REQUEST_CERTIFICATION_IMG1 = 10000;
    public static final int REQUEST_CERTIFICATION_IMG2 = 11000;
    /**
     * The range 1000 to 1300 encloses the company codes 1000 to 1006, including the base picture
     * and ID card codes.
     */
    public static final int REQUEST_COMPANY_START = 1000;
    public static final int REQUEST_COMPANY_LOGO = 1000;
    public static final int REQUEST_COMPANY_END = 1300;
    /**
     * The range 100 to 130 encloses the product and brand codes 100, 102, 103, 104 and 105;
     * REQUEST_PRODUCT_1 equals the range start.
     */
    public static final int REQUEST_PRODUCT_START = 100;
    public static final int REQUEST_PRODUCT_END = 130;

    /**
     * 0x0111 is 273 and 0x0112 is 274, so the two result codes differ by one.
     */
    public static final int FAULT_RESULT = 0x0111;
    public static final int SUCCEED_RESULT = 0x0112;


    //登记转换
    public static BrandUpdateForm tranformBrandUpdate(BrandApplyEntity entity) {
        // A null entity, or one without an id, gives an empty form; otherwise fields are copied
        // one to one.
        if (entity == null || entity.getId() == null) {
            return new BrandUpdateForm();
        } else {
            BrandUpdateForm brandUpdateForm = new BrandUpdateForm();
            brandUpdateForm.setProduceName(entity.getProduceName());//商品名称
            brandUpdateForm.setProduceBreed(entity.getProduceBreed());
            brandUpdateForm.setLogoList(entity.getLogoList());
            brandUpdateForm.setIndustry(entity.getIndustry());
            brandUpdateForm.setProduceCertification(entity.isProduceCertification());
            brandUpdateForm.setProduceInspection(entity.isProduceInspection());
            brandUpdateForm.setSaleAreaList(entity.getSaleAreaList());
            brandUpdateForm.setScale(entity.getScale());
            brandUpdateForm.setScaleUnit(entity.getScaleUnit());
            brandUpdateForm.setYield(entity.getYield());
            brandUpdateForm.setYieldUnit(entity.getYieldUnit());

            brandUpdateForm.setTrademarkNegative(entity.getTrademarkNegative());
            brandUpdateForm.setTrademarkPositive(entity.getTrademarkPositive());
            //处理brand的机构信息

            BrandCompanyForm brandCompanyForm = tranformBrandCompany(entity.getCommonBrandCompanyVO());
            brandUpdateForm.setCommonBrandCompanyForm(brandCompanyForm);
            //处理BrandCertificationVOS
            ArrayList<BrandCertificationForm> brandCertificationForms = new ArrayList<>();
            ArrayList<BrandCertificationEntity> brandCertificationEntities = entity.getBrandCertificationVOS();
            // Each certification entry becomes a new form with its type and both images, in the
            // same order as the source list.
            for (BrandCertificationEntity entity1 : brandCertificationEntities) {
                BrandCertificationForm brandCertificationForm = new BrandCertificationForm();
                brandCertificationForm.setCertificationType(entity1.getCertificationType());
                brandCertificationForm.setNegativeImg(entity1.getNegativeImg());
                brandCertificationForm.setPositiveImg(entity1.getPositiveImg());
                brandCertificationForms.add(brandCertificationForm);
            }
            brandUpdateForm.setBrandCertificationForms(brandCertificationForms);

            // Inspection entries use the same entity and form types as certifications and are
            // copied the same way, but into a separate list.
            ArrayList<BrandCertificationForm> brandCertificationFormList = new ArrayList<>();
            ArrayList<BrandCertificationEntity> brandDetectionEntities = entity.getBrandInspectionVOS();
            for (BrandCertificationEntity entity1 : brandDetectionEntities) {
                BrandCertificationForm brandCertificationForm = new BrandCertificationForm();
                brandCertificationForm.setCertificationType(entity1.getCertificationType());
                brandCertificationForm.setNegativeImg(entity1.getNegativeImg());
                brandCertificationForm.setPositiveImg(entity1.getPositiveImg());
                brandCertificationFormList.add(brandCertificationForm);
            }
            brandUpdateForm.setBrandInspectionForms(brandCertificationFormList);


            //处理市场时间
            ArrayList<BrandMonthsForm> brandMonthsForms = new ArrayList<>();
            ArrayList<BrandMonthsEntity> brandMonthsEntities = entity.getBrandMarketTimesVOS();
            // Only the start and end months of each market period are carried over.
            for (BrandMonthsEntity entity1 : brandMonthsEntities) {
                BrandMonthsForm brandMonthsForm = new BrandMonthsForm();
                brandMonthsForm.setStartMonth(entity1.getStartMonth());
                brandMonthsForm.setEndMonth(entity1.getEndMonth());
                brandMonthsForms.add(brandMonthsForm);
            }
            brandUpdateForm.setBrandMarketTimesFormList(brandMonthsForms);

            return brandUpdateForm;
        }
    }

    //品牌机构
    public static BrandCompanyForm tranformBrandCompany(BrandCompanyEntity entity) {
        // Builds a new form and copies each company field across by name; the entity itself is not
        // written to.
        BrandCompanyForm form = new BrandCompanyForm();
        form.setAddress(entity.getAddress());//详细地址
        form.setAreaId(entity.getAreaId());
        form.setBaseImgList(entity.getBaseImgList());
        form.setBuildTime(entity.getBuildTime());
        form.setBusinessLicenseImage(entity.getBusinessLicenseImage());
        form.setEmail(entity.getEmail());
        form.setIdentityCard(entity.getIdentityCard());
        form.setIdentityCardNegativeImg(entity.getIdentityCardNegativeImg());
        form.setIdentityCardPositiveImg(entity.getIdentityCardPositiveImg());
        form.setLegal(entity.getLegal());
        form.setLegalTel(entity.getLegalTel());
        form.setLinkName(entity.getLinkName());
        form.setLinkTel(entity.getLinkTel());
        form.setLogo(entity.getLogo());
        form.setName(entity.getName());
        form.setUnifiedSocialCreditCode(entity.getUnifiedSocialCreditCode());
        form.setWeixinCode(entity.getWeixinCode());
        return form;
    }

    //品牌管理
    public static BrandMgrForm tranformBrandMgrForm(BrandMgrEntity mgrEntity) {
        // Copies the period, the price range, the quantity and the unit into a new management
        // form.
        BrandMgrForm mgrForm = new BrandMgrForm();
        mgrForm.setStartTime(mgrEntity.getStartTime());
        mgrForm.setEndTime(mgrEntity.getEndTime());
        mgrForm.setMinPrice(mgrEntity.getMinPrice());
        mgrForm.setMaxPrice(mgrEntity.getMaxPrice());
        mgrForm.setQuantity(mgrEntity.getQuantity());
        mgrForm.setUnit(mgrEntity.getUnit());
        return mgrForm;
    }
}
