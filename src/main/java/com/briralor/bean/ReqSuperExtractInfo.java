/*
 * Paged response: page_num, page_size and total_count describe the page, result_list holds its
 * entries, and ret_code and ret_msg carry the status. Each entry, a non-static inner
 * SuperExtractInfo, records one commission withdrawal: accounts, payee, amount, state, type and
 * two timestamps. Every accessor passes its value straight through.
 */
package com.briralor.bean;

import java.util.List;

public class ReqSuperExtractInfo {

	/**
	 * Paging numbers are primitives and read 0 when absent; no field stores the number of pages.
	 */
	private int page_num;
	private int page_size;
	private List<SuperExtractInfo> result_list;
	private String ret_code;
	private String ret_msg;
	private int total_count;

	public int getPage_num() {
		return page_num;
	}

	public int getPage_size() {
		return page_size;
	}

	public List<SuperExtractInfo> getResult_list() {
		return result_list;
	}

	public String getRet_code() {
		return ret_code;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setPage_num(int page_num) {
		this.page_num = page_num;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public void setResult_list(List<SuperExtractInfo> result_list) {
		this.result_list = result_list;
	}

	public void setRet_code(String ret_code) {
		this.ret_code = ret_code;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	
	
	
	/**
	 * Non-static inner class: direct construction needs an enclosing ReqSuperExtractInfo, as in
	 * outer.new SuperExtractInfo().
	 */
	public class SuperExtractInfo {

		private String account;// 超级提佣账户
		private String deal_desc;// 交易描述
		/**
		 * Both times are long values that read 0 when absent; no formatting is applied here.
		 */
		private long deal_time;// 交易时间
		/**
		 * Kept as a string, while ReqExtract_Info holds its money values as doubles.
		 */
		private String extract_money;// 提佣金额
		private long extract_time;// 申请提佣时间
		private int id;// 每笔提佣id
		private String payee;// 收款者
		private String payee_account;// 收款者账户
		/**
		 * state and type are plain ints that read 0 when absent.
		 */
		private int state;// 提佣状态
		private int type;// 提现类型
		private int user_id;
		
		public String getAccount() {
			return account;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getDeal_desc() {
			return deal_desc;
		}

		public long getDeal_time() {
			return deal_time;
		}

		public String getExtract_money() {
			return extract_money;
		}

		public long getExtract_time() {
			return extract_time;
		}

		public int getId() {
			return id;
		}

		public String getPayee() {
			return payee;
		}

		public String getPayee_account() {
			return payee_account;
		}

		public int getState() {
			return state;
		}

		public int getUser_id() {
			return user_id;
		}

		public void setDeal_desc(String deal_desc) {
			this.deal_desc = deal_desc;
		}

		public void setDeal_time(long deal_time) {
			this.deal_time = deal_time;
		}

		public void setExtract_money(String extract_money) {
			this.extract_money = extract_money;
		}

		public void setExtract_time(long extract_time) {
			this.extract_time = extract_time;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setPayee(String payee) {
			this.payee = payee;
		}

		public void setPayee_account(String payee_account) {
			this.payee_account = payee_account;
		}

		public void setState(int state) {
			this.state = state;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

	}
}
