/*
 * Holds the billing constants: the app id and key passed to setAppInfo in MMBillingInit, and a
 * billing code plus price text for each item on sale.
 */
package com.pay.mm.mmbilling;

public class PayConstants {
	// 如果是测试请将测试版的id和key填在这里
	public static final String APPID = "YOUR_APP_ID";
	public static final String APPKEY = "YOUR_APP_KEY";

	/**
	 * Buying this code sets the "one" flag, after which buyGood refuses it.
	 */
	public static final String DKQ_CODE1 = "30000891052301";
	
	/**
	 * Buying this code sets the "ten" flag, after which buyGood refuses it.
	 */
	public static final String DKQ_CODE5 = "30000891052302";
	/**
	 * Prices are kept as decimal text and are not converted to numbers in these classes.
	 */
	public static final String DKQ5_PRICE = "0.01";
	public static final String DKQ1_PRICE = "0.01";
	/**
	 * Every code here shares the same prefix and differs only in its last two digits.
	 */
	public static final String JPBYS_CODE = "30000891052303";
	public static final String JPBYS_PRICE = "1.00";
	
	public static final String JPHYS_CODE = "30000891052304";
	public static final String JPHYS_PRICE = "2.00";
	
	public static final String SJB_CODE = "30000891052305";
	public static final String SJB_PRICE = "3.00";
	
	public static final String QNYXC_CODE = "30000891052306";
	public static final String QNYXC_PRICE = "4.00";
	
	public static final String FHR_CODE = "30000891052307";
	public static final String FHR_PRICE = "5.00";
	
	public static final String SJJZ_CODE = "30000891052308";
	public static final String SJJZ_PRICE = "6.00";
	
	public static final String QHJZ_CODE = "30000891052309";
	public static final String QHJZ_PRICE = "6.00";
	
	public static final String WNRSG_CODE = "30000891052310";
	public static final String WNRSG_PRICE = "8.00";
	
	public static final String WSJB_CODE = "30000891052311";
	public static final String WSJB_PRICE = "10.00";
	
	public static final String HLJ_CODE = "30000891052312";
	public static final String HLJ_PRICE = "12.00";
	
	public static final String YBJB_CODE = "30000891052313";
	public static final String YBJB_PRICE = "15.00";
	
	public static final String RBJZ_CODE = "30000891052314";
	public static final String RBJZ_PRICE = "20.00";
	
	public static final String JNMD_CODE = "30000891052315";
	public static final String JNMD_PRICE = "30.00";
}
