/*
 * Carries one line of an item-wise purchase listing as Strings: supplier details, invoice,
 * product, quantity, rate, per-tax rates and values, bv and totals. Instances are filled through
 * the setters and read through the getters. There is no validation, parsing or cross-field logic,
 * so the object holds exactly the text it was given. Only Java's default constructor exists, so
 * every field stays null until it is set.
 */
package com.norbelor.alexworld.ADSModule.ADSModel;

public class MisItemwisePuchaseData {
    /**
     * Amounts, rates and quantities are stored as text and none is derived from another here.
     * taxableAmt, taxAmt and netAmt keep whatever values were set, even if they disagree with
     * totQty, rate or the per-tax values.
     */
    private String sno, supplierCode, supplierName, supplierSate, supplierGstNo, gstNo, invoiceNO, invoiceDate, productCode,
            productName, hsnCode, totQty, rate, taxableAmt, cGstRate, cGstValue, sGstRate, sGstValue, iGstRate, iGstValue, bv, taxAmt, netAmt;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * The property is spelled supplierSate in both the field and its accessors, so any code that
     * looks it up by name must use that exact spelling.
     */
    public String getSupplierSate() {
        return supplierSate;
    }

    public void setSupplierSate(String supplierSate) {
        this.supplierSate = supplierSate;
    }

    /**
     * supplierGstNo and gstNo are separate fields, and setting one leaves the other unchanged.
     */
    public String getSupplierGstNo() {
        return supplierGstNo;
    }

    public void setSupplierGstNo(String supplierGstNo) {
        this.supplierGstNo = supplierGstNo;
    }

    public String getGstNo() {
        return gstNo;
    }

    public void setGstNo(String gstNo) {
        this.gstNo = gstNo;
    }

    public String getInvoiceNO() {
        return invoiceNO;
    }

    public void setInvoiceNO(String invoiceNO) {
        this.invoiceNO = invoiceNO;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getHsnCode() {
        return hsnCode;
    }

    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public String getTotQty() {
        return totQty;
    }

    public void setTotQty(String totQty) {
        this.totQty = totQty;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTaxableAmt() {
        return taxableAmt;
    }

    public void setTaxableAmt(String taxableAmt) {
        this.taxableAmt = taxableAmt;
    }

    /**
     * These accessors keep the field's lowercase first letter after get and set. Reflection-based
     * mappers derive property names from method names, so renaming these methods can change the
     * mapped name.
     */
    public String getcGstRate() {
        return cGstRate;
    }

    public void setcGstRate(String cGstRate) {
        this.cGstRate = cGstRate;
    }

    public String getcGstValue() {
        return cGstValue;
    }

    public void setcGstValue(String cGstValue) {
        this.cGstValue = cGstValue;
    }

    public String getsGstRate() {
        return sGstRate;
    }

    public void setsGstRate(String sGstRate) {
        this.sGstRate = sGstRate;
    }

    public String getsGstValue() {
        return sGstValue;
    }

    public void setsGstValue(String sGstValue) {
        this.sGstValue = sGstValue;
    }

    public String getiGstRate() {
        return iGstRate;
    }

    public void setiGstRate(String iGstRate) {
        this.iGstRate = iGstRate;
    }

    public String getiGstValue() {
        return iGstValue;
    }

    public void setiGstValue(String iGstValue) {
        this.iGstValue = iGstValue;
    }

    /**
     * taxAmt is an independent field, not a sum of cGstValue, sGstValue and iGstValue, so callers
     * that need these to agree must set them consistently.
     */
    public String getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(String taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getNetAmt() {
        return netAmt;
    }

    public void setNetAmt(String netAmt) {
        this.netAmt = netAmt;
    }

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }
}
