/*
 * Holds one sales bill as a report row: bill number and date, buyer type and tax type, buyer name,
 * state, district, city and gstNo, bv, overall taxable, per-tax and net amounts, and taxable and
 * tax amounts in buckets whose names end in fiveperc, twleperc and eighteenperc. Values are
 * Strings passed in and out through plain accessors with no parsing, validation or derivation.
 * Each instance returns exactly the text it was given, and any field never set returns null.
 */
package com.norbelor.alexworld.ADSModule.ADSModel;

public class SalesRptData {
 /**
  * No amount is derived from another: netAmt, the per-tax totals and the bucket values are each
  * set on their own. A caller that changes one figure must update the related ones itself.
  */
 private String sno, billno, billdt, buyyerType, taxType, buyerName, buyerState, buyerDist, buyerCity, buyerGstNo, bv,
            taxableAmt, cGst, iGst, sGst, netAmt, taxableAmtfiveperc, taxAmtfiveperc, taxableAmttwleperc, taxAmttwleperc,
            taxableAmteighteenperc, taxAmteighteenperc;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getBilldt() {
        return billdt;
    }

    public void setBilldt(String billdt) {
        this.billdt = billdt;
    }

    /**
     * The property is spelled buyyerType in the field and its accessors, so lookups by name, such
     * as reflection-based mapping, need that exact spelling.
     */
    public String getBuyyerType() {
        return buyyerType;
    }

    public void setBuyyerType(String buyyerType) {
        this.buyyerType = buyyerType;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerState() {
        return buyerState;
    }

    public void setBuyerState(String buyerState) {
        this.buyerState = buyerState;
    }

    public String getBuyerDist() {
        return buyerDist;
    }

    public void setBuyerDist(String buyerDist) {
        this.buyerDist = buyerDist;
    }

    public String getBuyerCity() {
        return buyerCity;
    }

    public void setBuyerCity(String buyerCity) {
        this.buyerCity = buyerCity;
    }

    public String getBuyerGstNo() {
        return buyerGstNo;
    }

    public void setBuyerGstNo(String buyerGstNo) {
        this.buyerGstNo = buyerGstNo;
    }

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }

    public String getTaxableAmt() {
        return taxableAmt;
    }

    public void setTaxableAmt(String taxableAmt) {
        this.taxableAmt = taxableAmt;
    }

    /**
     * The cGst, sGst and iGst accessors keep the field's lowercase first letter after get and set,
     * unlike getCgst in PurchasesData. Code that moves data between the two classes cannot rely on
     * matching accessor names.
     */
    public String getcGst() {
        return cGst;
    }

    public void setcGst(String cGst) {
        this.cGst = cGst;
    }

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

    /**
     * Each of the three buckets follows the same pattern, a taxable field paired with a tax field.
     * Adding a bucket means adding a new field pair with its accessors, and the same pair in
     * PurchasesData if both reports must stay aligned.
     */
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
