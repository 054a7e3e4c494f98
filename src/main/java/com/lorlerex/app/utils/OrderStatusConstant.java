package com.lorlerex.app.utils;

/**
 * 订单状态
 * 0：初始化状态, 100：骑行中、200：待结算, 201: 结算中 300：已完成结算
 *
 */
public class OrderStatusConstant {

	//初始化状态
	public static final int INIT_STATUS = 0;
	
	//骑行中
	public static final int TRIPING_STATUS = 100;
	
	//待结算状态
	public static final int NEED_PAY_STATUS = 200;
	
	//结算中
	public static final int IN_PAY_STATUS = 201;
	
	//已完成结算状态
	public static final int OVER_PAY_STATUS = 300;
}
