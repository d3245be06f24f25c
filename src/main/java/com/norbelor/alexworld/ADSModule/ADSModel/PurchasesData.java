/*
 * Carries one purchase bill as a report row: bill number and date, seller and tax type, vendor
 * location and gstNo, overall taxable, per-tax and net amounts, bv, and taxable and tax amounts in
 * buckets whose names end in fiveperc, twleperc and eighteenperc. Every field is a String set and
 * read through plain accessors, so a caller fills an instance and reads it back unchanged. The
 * field set closely parallels SalesRptData, which adds a district field.
 */
package com.norbelor.alexworld.ADSModule.ADSModel;

public class PurchasesData {

 /**
  * The bucket fields are stored apart from taxbleAmt and the cgst, sGst and iGst totals. Nothing
  * here checks that the buckets add up to those totals or that netAmt equals taxable plus tax, so
  * callers must keep them consistent.
  */
 private String sno, billNo, billDate, sellerType, taxType, vendorName, state, city, gstNo, taxbleAmt, cgst, sGst,
            iGst, bv, taxableAmtfiveperc, taxAmtfiveperc, taxableAmttwleperc, taxAmttwleperc, taxableAmteighteenperc,
            taxAmteighteenperc, netAmt;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getSellerType() {
        return sellerType;
    }

    public void setSellerType(String sellerType) {
        this.sellerType = sellerType;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGstNo() {
        return gstNo;
    }

    public void setGstNo(String gstNo) {
        this.gstNo = gstNo;
    }

    /**
     * The field and its accessors are spelled taxbleAmt, unlike taxableAmt in the other report
     * classes, so code copying between them must map these names by hand.
     */
    public String getTaxbleAmt() {
        return taxbleAmt;
    }

    public void setTaxbleAmt(String taxbleAmt) {
        this.taxbleAmt = taxbleAmt;
    }

    public String getCgst() {
        return cgst;
    }

    public void setCgst(String cgst) {
        this.cgst = cgst;
    }

    /**
     * getsGst and getiGst keep the lowercase letter after get, while getCgst capitalises it.
     * Reflection-based mappers derive names from these accessors, so changing either spelling can
     * change the mapped property name.
     */
    public String getsGst() {
        return sGst;
    }

    public void setsGst(String sGst) {
        this.sGst = sGst;
    }

    public String getiGst() {
        return iGst;
    }

    public void setiGst(String iGst) {
        this.iGst = iGst;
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

    public String getTaxableAmtfiveperc() {
        return taxableAmtfiveperc;
    }

    public void setTaxableAmtfiveperc(String taxableAmtfiveperc) {
        this.taxableAmtfiveperc = taxableAmtfiveperc;
    }

    public String getTaxAmtfiveperc() {
        return taxAmtfiveperc;
    }

    public void setTaxAmtfiveperc(String taxAmtfiveperc) {
        this.taxAmtfiveperc = taxAmtfiveperc;
    }

    public String getTaxableAmttwleperc() {
        return taxableAmttwleperc;
    }

    public void setTaxableAmttwleperc(String taxableAmttwleperc) {
        this.taxableAmttwleperc = taxableAmttwleperc;
    }

    public String getTaxAmttwleperc() {
        return taxAmttwleperc;
    }

    public void setTaxAmttwleperc(String taxAmttwleperc) {
        this.taxAmttwleperc = taxAmttwleperc;
    }

    public String getTaxableAmteighteenperc() {
        return taxableAmteighteenperc;
    }

    public void setTaxableAmteighteenperc(String taxableAmteighteenperc) {
        this.taxableAmteighteenperc = taxableAmteighteenperc;
    }

    public String getTaxAmteighteenperc() {
        return taxAmteighteenperc;
    }

    public void setTaxAmteighteenperc(String taxAmteighteenperc) {
        this.taxAmteighteenperc = taxAmteighteenperc;
    }
}
