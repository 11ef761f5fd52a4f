/*
 * Shop page content: four lists of AdsModel items in Data1 to Data4 and the full goods list as
 * GoodsModel items in Data5, as the field comments name them. The setters store the lists they are
 * given and the getters return them, without copying.
 */
package com.lorvalin.NJJ.bean;

import java.util.List;

/** 商城数据集
 */
public class ShopModel {


	/**轮播海报*/
	private List<AdsModel> Data1;
	/**响应活动*/
	private List<AdsModel> Data2;
	/**热门品牌*/
	private List<AdsModel> Data3;
	/**新品推荐*/
	private List<AdsModel> Data4;
	/**所有商品*/
	private List<GoodsModel> Data5;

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

	public List<GoodsModel> getData5() {
		return Data5;
	}

	public void setData5(List<GoodsModel> data5) {
		Data5 = data5;
	}
	
	
}
