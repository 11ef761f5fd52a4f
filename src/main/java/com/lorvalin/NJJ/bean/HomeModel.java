/*
 * Home-page content sets: five lists of AdsModel items in Data1 to Data5, one per section named in
 * the field comments. The setters store the lists they are given and the getters return them, with
 * no copying and no null checks.
 */
package com.lorvalin.NJJ.bean;

import java.util.List;

/** 返回首页广告内容的数据集
 */
public class HomeModel {
	

	/**首页轮播凭条*/
	private List<AdsModel> Data1;
	/**天天精彩*/
	private List<AdsModel> Data2;
	/**红包*/
	private List<AdsModel> Data3;
	/**优惠券*/
	private List<AdsModel> Data4;
	/**应用*/
	private List<AdsModel> Data5;
	

	public List<AdsModel> getData1() {
		return Data1;
	}

	public void setData1(List<AdsModel> data1) {
		Data1 = data1;
	}

	public List<AdsModel> getData2() {
		return Data2;
	}

	public void setData2(List<AdsModel> data2) {
		Data2 = data2;
	}

	public List<AdsModel> getData3() {
		return Data3;
	}

	public void setData3(List<AdsModel> data3) {
		Data3 = data3;
	}

	public List<AdsModel> getData4() {
		return Data4;
	}

	public void setData4(List<AdsModel> data4) {
		Data4 = data4;
	}

	public List<AdsModel> getData5() {
		return Data5;
	}

	public void setData5(List<AdsModel> data5) {
		Data5 = data5;
	}
	
	

}
