package com.quamelia.activity;

import com.quamelia.activity.zhiwei.ZWJSActivity;

/**
 * 职位详情页（摇一摇、公司所有职位进入时的名字）。
 */
public class Shake_zhiweijieshaoActivity extends ZWJSActivity {
}
