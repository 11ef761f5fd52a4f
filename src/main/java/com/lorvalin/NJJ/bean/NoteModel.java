/*
 * Bill summary: the balance, total and used amounts as doubles, plus the list of NoteDetailModel
 * entries. The three amounts are stored separately, and the balance is never computed from the
 * other two.
 */
package com.lorvalin.NJJ.bean;

import java.util.List;

/** 拿书记数据集
 */
public class NoteModel {

	/**
	 * 剩余金额
	 */
	private double Balance;
	
	/**
	 * 总金额
	 */
	private double TotalAmount;
	
	/**
	 * 已使用金额
	 */
	private double UsedAmount;
	
	private List<NoteDetailModel> Data;

	public double getBalance() {
		return Balance;
	}

	public void setBalance(double balance) {
		Balance = balance;
	}

	public double getTotalAmount() {
		return TotalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		TotalAmount = totalAmount;
	}

	public double getUsedAmount() {
		return UsedAmount;
	}

	public void setUsedAmount(double usedAmount) {
		UsedAmount = usedAmount;
	}

	public List<NoteDetailModel> getData() {
		return Data;
	}

	public void setData(List<NoteDetailModel> data) {
		Data = data;
	}
	
	
}
