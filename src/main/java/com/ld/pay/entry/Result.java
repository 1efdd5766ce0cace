/*
 * Carries the fields of a payment server's XML reply and parses such replies with an Android pull
 * parser over the string's bytes. readXmlDataAlipay and readXmlDataWx read attributes of state
 * elements, while readXmlDataCashCoupon reads the text of status, billno, out_order_id and msg
 * elements. Each parser creates the Result on the ldmnq start tag and returns null for null or
 * blank input or when no ldmnq tag is seen. Exceptions are only printed, so fields set before a
 * failure are kept in the returned object.
 */
package com.ld.pay.entry;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;

/**
 * <ldmnq><state value="-1" desc="..."></state></ldmnq>
 * 
 * 
 */
public class Result implements Serializable{
	/**
	 * Stays -1 unless a value attribute is parsed, and message stays empty unless a desc attribute
	 * is read.
	 */
	public int resultCode = -1;
	public String message = "";
	public String orderString;
	public String tn;
	public String key;
	public String content;
	public String sign;
	public String rand;
	public String bargainor_id;
	public String token_id;
	public String version_code;
	public String wxId;
	public String wxPrepayId;
	public String wxPartnerId;
	public String wxPackageValue;
	public String wxNonceStr;
	public String wxTimeStamp;
	public String wxSign;
	public String scanUrl;
	public String out_order_id;
	public String status;
	public String msg;
	public String billno;
	public String referer;
	
	
	public static Result readXmlDataAlipay(String xml) {
		Result result = null;
		ByteArrayInputStream tInputStringStream = null;
		if (xml != null && !xml.trim().equals("")) {
			tInputStringStream = new ByteArrayInputStream(xml.getBytes());
			try {
				// 获取XmlPullParser的实例
				XmlPullParser pullParser = Xml.newPullParser();
				// 为Pull解释器设置要解析的XML数据
				pullParser.setInput(tInputStringStream, "utf-8");
				int event = pullParser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) {
					// Read before the switch for every event; text and document events have no
					// name, hence the null checks below.
					String nodeName = pullParser.getName();
					switch (event) {
					case XmlPullParser.START_DOCUMENT:

						break;
					case XmlPullParser.START_TAG:
						
						// A repeated ldmnq tag starts a fresh Result, dropping fields read before
						// it.
						if (nodeName != null && "ldmnq".equals(nodeName)) {
							result = new Result();
						}
						
						// Not chained to the ldmnq test: if a state tag comes before any ldmnq
						// tag, result is still null, the write throws NullPointerException, and
						// the method returns null.
						if(nodeName != null && "state".equals(nodeName)){
							int count = pullParser.getAttributeCount();
							for (int i = 0; i < count; i++) {
		                        String attriname = pullParser.getAttributeName(i);
		                        String attrivalue = pullParser.getAttributeValue(i);
		                        if ("orderString".equals(attriname)) {
		                            result.orderString = attrivalue;
		                        } else if ("value".equals(attriname)) {
									// A non-integer value throws and stops the loop, keeping only
									// attributes read before it: for <state desc="x" value="abc">,
									// message is "x" and resultCode stays -1.
									result.resultCode = Integer
											.valueOf(attrivalue);
		                        } else if ("desc".equals(attriname)) {
		                            result.message = attrivalue;
		                        } else if("code__url".equals(attriname)){
		                        	result.scanUrl = attrivalue;
		                        } else if("referer".equals(attriname)){
									result.referer = attrivalue;
								}

		                    }
						}

						break;
					case XmlPullParser.END_TAG:

						break;
					}
					event = pullParser.next();
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (tInputStringStream != null) {
					try {
						tInputStringStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Same walk as readXmlDataAlipay, and its attribute mapping covers all of that method's names
	 * plus the WeChat request fields, so an Alipay-style reply parses the same way here.
	 */
	public static Result readXmlDataWx(String xml) {
		Result result = null;
		ByteArrayInputStream tInputStringStream = null;
		if (xml != null && !xml.trim().equals("")) {
			tInputStringStream = new ByteArrayInputStream(xml.getBytes());
			try {
				// 获取XmlPullParser的实例
				XmlPullParser pullParser = Xml.newPullParser();
				// 为Pull解释器设置要解析的XML数据
				pullParser.setInput(tInputStringStream, "utf-8");
				int event = pullParser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) {
					String nodeName = pullParser.getName();
					switch (event) {
					case XmlPullParser.START_DOCUMENT:

						break;
					case XmlPullParser.START_TAG:
						
						if (nodeName != null && "ldmnq".equals(nodeName)) {
							result = new Result();
						}
						
						if(nodeName != null && "state".equals(nodeName)){
							int count = pullParser.getAttributeCount();
							for (int i = 0; i < count; i++) {
		                        String attriname = pullParser.getAttributeName(i);
		                        String attrivalue = pullParser.getAttributeValue(i);
		                        if ("appid".equals(attriname)) {
		                            result.wxId = attrivalue;
		                        } else if ("prepayid".equals(attriname)) {
		                            result.wxPrepayId = attrivalue;
		                        } else if ("partnerid".equals(attriname)) {
		                            result.wxPartnerId = attrivalue;
		                        } else if("package".equals(attriname)){
		                        	result.wxPackageValue = attrivalue;
		                        } else if ("noncestr".equals(attriname)) {
		                            result.wxNonceStr = attrivalue;
		                        } else if ("timestamp".equals(attriname)) {
		                            // Kept as text; the WeChat request later copies it as a
		                            // string.
		                            result.wxTimeStamp = attrivalue;
		                        } else if ("sign".equals(attriname)) {
		                            result.wxSign = attrivalue;
		                        } else if ("value".equals(attriname)) {
									// As in readXmlDataAlipay, a bad number ends parsing and
									// returns what was read so far, so attribute order decides
									// which wx fields survive.
									result.resultCode = Integer
											.valueOf(attrivalue);
		                        } else if ("desc".equals(attriname)) {
		                            result.message = attrivalue;
		                        } else if ("code__url".equals(attriname)) {
		                            result.scanUrl = attrivalue;
		                        } else if ("orderString".equals(attriname)) {
									result.orderString = attrivalue;
								} else if ("referer".equals(attriname)) {
									result.referer = attrivalue;
								}

		                    }
						}

						break;
					case XmlPullParser.END_TAG:

						break;
					}
					event = pullParser.next();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(tInputStringStream != null){
					try {
						tInputStringStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Walks elements rather than attributes and stores each child's text.
	 */
	public static Result readXmlDataCashCoupon(String xml) {
		Result result = null;
		ByteArrayInputStream tInputStringStream = null;
		if (xml != null && !xml.trim().equals("")) {
			tInputStringStream = new ByteArrayInputStream(xml.getBytes());
			try {
				// 获取XmlPullParser的实例
				XmlPullParser pullParser = Xml.newPullParser();
				// 为Pull解释器设置要解析的XML数据
				pullParser.setInput(tInputStringStream, "utf-8");
				int event = pullParser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) {
					switch (event) {
					case XmlPullParser.START_DOCUMENT:

						break;
					case XmlPullParser.START_TAG:
						String tagName = pullParser.getName();
						if (tagName != null && "ldmnq".equals(tagName)) {
							result = new Result();
						}else if (tagName != null
								&& "status".equals(tagName)) {
							// No null check on result here, so a status element before ldmnq
							// throws and the method returns null. nextText moves the parser to the
							// element's end tag, so the next() below continues after it; nested
							// tags inside the element make nextText throw.
							result.status = pullParser.nextText();

						} else if (tagName != null
								&& "billno".equals(tagName)) {
							result.billno = pullParser.nextText();
						} else if (tagName != null
								&& "out_order_id".equals(tagName)) {
							result.out_order_id = pullParser.nextText();
						}else if (tagName != null
								&& "msg".equals(tagName)) {
							result.msg = pullParser.nextText();
						}


						break;
					case XmlPullParser.END_TAG:

						break;
					}
					event = pullParser.next();
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (tInputStringStream != null) {
					try {
						tInputStringStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Null when parsing failed before ldmnq was reached, otherwise possibly partly filled.
		return result;
	}

	

}
