package com.quamelia.activity.zhiwei;

/**
 * 职位详情页的另一个名字：公司页读到的静态字段都是 ZWJSActivity 的。
 */
public class ZWJSTwoActivity extends ZWJSActivity {
}
