package com.quamelia.activity.jianli;

/**
 * 最新简历打开的简历详情：JLJSActivity 的另一个名字，它读的 SSJLActivity.jianli_ID 就是 ZXJLActivity.jianli_ID。
 */
public class JLJSZXActivity extends JLJSActivity {
}
