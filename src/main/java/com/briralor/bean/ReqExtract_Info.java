/*
 * Response wrapper whose ret_code and ret_msg carry the status and whose result holds commission
 * figures for one user. Money values are doubles and counts and ids are ints, so every numeric
 * field reads 0 when absent.
 */
package com.briralor.bean;

public class ReqExtract_Info {
    
	private Extract_Info result;
	private String ret_code;
	private String ret_msg;

	public Extract_Info getResult() {
		return result;
	}

	public String getRet_code() {
		return ret_code;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public void setResult(Extract_Info result) {
		this.result = result;
	}

	public void setRet_code(String ret_code) {
		this.ret_code = ret_code;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}

	/**
	 * Non-static inner class, so each instance is bound to an enclosing ReqExtract_Info and direct
	 * construction needs outer.new Extract_Info().
	 */
	public class Extract_Info {

		/**
		 * The money fields are double; each reads 0.0 when absent.
		 */
		private double acquire_money;
		private double advisable_money;
		private int extract_false;
		private double future_money;
		private double order_amount;
		private int order_count;
		private String ruel_desc;
		private int user_id;
		private int agent_level; // 代理等级

		public double getAcquire_money() {
			return acquire_money;
		}

		public double getAdvisable_money() {
			return advisable_money;
		}

		public int getExtract_false() {
			return extract_false;
		}

		public double getFuture_money() {
			return future_money;
		}

		public double getOrder_amount() {
			return order_amount;
		}

		public int getOrder_count() {
			return order_count;
		}

		public String getRuel_desc() {
			return ruel_desc;
		}

		public int getUser_id() {
			return user_id;
		}

		public void setAcquire_money(double acquire_money) {
			this.acquire_money = acquire_money;
		}

		public void setAdvisable_money(double advisable_money) {
			this.advisable_money = advisable_money;
		}

		public void setExtract_false(int extract_false) {
			this.extract_false = extract_false;
		}

		public void setFuture_money(double future_money) {
			this.future_money = future_money;
		}

		public void setOrder_amount(double order_amount) {
			this.order_amount = order_amount;
		}

		public void setOrder_count(int order_count) {
			this.order_count = order_count;
		}

		public void setRuel_desc(String ruel_desc) {
			this.ruel_desc = ruel_desc;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		public int getAgent_level() {
			return agent_level;
		}

		public void setAgent_level(int agent_level) {
			this.agent_level = agent_level;
		}

		/**
		 * Counts of lower levels; nothing here ties gold_count plus silver_count to lower_count.
		 */
		private int lower_count;// 下级数量
		private int gold_count;// 金牌下级数量
		private int silver_count;// 银牌下级数量

		public int getLower_count() {
			return lower_count;
		}

		public void setLower_count(int lower_count) {
			this.lower_count = lower_count;
		}

		public int getGold_count() {
			return gold_count;
		}

		public void setGold_count(int gold_count) {
			this.gold_count = gold_count;
		}

		public int getSilver_count() {
			return silver_count;
		}

		public void setSilver_count(int silver_count) {
			this.silver_count = silver_count;
		}

	}

}
