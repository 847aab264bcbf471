/*
 * Serializable payment request carrying the order amount, a new order id, the first product's
 * name, an optional id and nnjAccountAmount. Four constructors fill different subsets; any string
 * field a constructor skips stays null, and nnjAccountAmount stays 0.0f. Every field except
 * nnjAccountAmount is a String, so amounts keep the exact text they were given.
 */
package com.briralor.bean;

import java.io.Serializable;

/**
 * 支付
 */

public class PayBean implements Serializable{


	private static final long serialVersionUID = 1L;
		private String order_amount;
		private String neworderId;
		private String id;
		
		private String frist_product_name;
		/**
		 * Primitive float; only the four-argument constructor that ends in a float, and the
		 * setter, assign it.
		 */
		private float nnjAccountAmount;

        public float getNnjAccountAmount() {
            return nnjAccountAmount;
        }

        public void setNnjAccountAmount(float nnjAccountAmount) {
            this.nnjAccountAmount = nnjAccountAmount;
        }


        public PayBean(String order_amount, String neworderId, String frist_product_name) {
			super();
			this.order_amount = order_amount;
			this.neworderId = neworderId;
			this.frist_product_name = frist_product_name;
		}

        public PayBean(String order_amount, String neworderId, String frist_product_name,float nnjAccountAmount) {
            super();
            this.order_amount = order_amount;
            this.neworderId = neworderId;
            this.frist_product_name = frist_product_name;
            this.nnjAccountAmount = nnjAccountAmount;
        }


		/**
		 * Leaves neworderId and id null.
		 */
		public PayBean(String order_amount, String frist_product_name) {
			super();
			this.order_amount = order_amount;
			this.frist_product_name = frist_product_name;
		}
		
		
		
		/**
		 * Differs from the float overload only in its fourth parameter type: a String here goes to
		 * id rather than nnjAccountAmount.
		 */
		public PayBean(String order_amount, String neworderId,
				String frist_product_name, String id) {
			super();
			this.order_amount = order_amount;
			this.neworderId = neworderId;
			this.frist_product_name = frist_product_name;
			this.id = id;
		}

		public String getOrder_amount() {
			return order_amount;
		}
		public void setOrder_amount(String order_amount) {
			this.order_amount = order_amount;
		}
		public String getNeworderId() {
			return neworderId;
		}
		public void setNeworderId(String neworderId) {
			this.neworderId = neworderId;
		}
		public String getFrist_product_name() {
			return frist_product_name;
		}
		public void setFrist_product_name(String frist_product_name) {
			this.frist_product_name = frist_product_name;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

	}
