/*
 * Shows a paged news list for the type chosen in ZWZXActivity. That activity's static fields are
 * read when this activity is constructed, so they must be set before it starts. jiazai requests
 * row items beginning at offset start; the handler builds the adapter from the first page and
 * appends later pages to xwlblists. The footer's load-more button advances start by 10 and fetches
 * again. A tapped item is copied into the public static fields before XWNRActivity starts, and
 * XWNRActivity reads xinwenid from them.
 */
package com.quamelia.activity.zhidao;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quamelia.activity.BaseAty;
import com.quamelia.activity.R;
import com.quamelia.activity.ZWZXActivity;
import com.quamelia.adapter.XWLBAdapter;
import com.quamelia.beans.JsonToBean;
import com.quamelia.beans.XWLBInfo;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnableList;

import java.util.ArrayList;
import java.util.List;

public class XWLBActivity extends BaseAty implements AbsListView.OnScrollListener {
	/**
	 * Captured once at construction, so a later change to ZWZXActivity's fields does not reach
	 * this screen.
	 */
	private String type_id = ZWZXActivity.xwzx_type_ID;
	private String xwbt = ZWZXActivity.zwzx_type_mc;
	private TextView biaotiView, null_textView;
	private ImageButton fanhuiButton;
	private ListView zwlb_listView;
	/**
	 * lists holds only the latest page. xwlblists accumulates every page and backs the adapter, so
	 * click positions index into it.
	 */
	private List<XWLBInfo> lists = new ArrayList<XWLBInfo>();
	private List<XWLBInfo> xwlblists = new ArrayList<XWLBInfo>();
	public static String xinwenid;// 向下一个activity传递参数信息列表ID
	public static String xinwenbiaoti;// 向下一个activity传递参数信息标题
	public static String neirongbiaoti;// 向下一个activity传递参数信息内容
	public static String neirongriqi;// 向下一个activity传递参数信息内容
	public static String neirong;// 向下一个activity传递参数信息内容
	private XWLBAdapter adapter;
	private TextView loadMore;
	private LinearLayout layout;
	/**
	 * start is the offset sent with each request and row is the page size. After two taps on load
	 * more, start is 20, which asks for items 20 to 29.
	 */
	private int start = 0;
	private int row = 10;
	private int visibleItemCount;// 当前屏幕显示的listItem个数
	private int visibleLastIndex = 0;// 当前屏幕显示的最后一个listItem索引
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_job);
		// set progress dialog
		mProgressDialog = new ProgressDialog(this);
		biaotiView = (TextView) findViewById(R.id.title_text);
		biaotiView.setText(xwbt);
		null_textView = (TextView) findViewById(R.id.null_xinwen);
		zwlb_listView = (ListView) findViewById(R.id.zhiwei_list);
		fanhuiButton = (ImageButton) findViewById(R.id.fanhui);
		fanhuiButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The footer holds the load-more text and a loading layout. A tap hides the text and shows
		// the layout, and handler2 swaps them back.
		View moreButton = LayoutInflater.from(this).inflate(
				R.layout.list_page_load, null);
		loadMore = (TextView) moreButton.findViewById(R.id.loadMoreButton);
		layout = (LinearLayout) moreButton.findViewById(R.id.Linear);
		loadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore.setVisibility(View.GONE);
				layout.setVisibility(View.VISIBLE);
				start = start + 10;
				jiazai();
				Message mes = new Message();
				handler2.sendMessage(mes);
			}
		});
		// The footer is added with isSelectable false, so taps on it never reach onItemClick, and
		// arg2 there stays within xwlblists.
		zwlb_listView.addFooterView(moreButton, null, false);
		zwlb_listView.setOnScrollListener(this);
		jiazai();
		zwlb_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				XWLBInfo xwlbInfo = xwlblists.get(arg2);
				xinwenid = xwlbInfo.getId();
				xinwenbiaoti = xwlbInfo.getCategoryname();
				neirongbiaoti = xwlbInfo.getTitle();
				neirongriqi = xwlbInfo.getAddtime();
				neirong = xwlbInfo.getContent();
				Intent intent = new Intent(XWLBActivity.this, XWNRActivity.class);
				startActivity(intent);
			}
		});

	}

	public void jiazai() {
		// Each call fetches the page at the current start, so callers change start before calling.
		String RequestJson = RequestFactory.XWZX(type_id, start, row);
		String URL = "http://www.jobsite.example//android/news-list.php";
		RequestRunnableList rr = new RequestRunnableList(RequestJson, handler,
				URL);
		Thread thread = new Thread(rr);
		thread.start();
		showProgressBar(true, "数据正在加载");
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				showProgressBar(false, "加载完毕");
				String resJson = (String) msg.obj;
				List<Object> resArray = JsonToBean.ZhiWeiFromJson(resJson,XWLBInfo.class);
				if ("1".equals(resArray.get(0).toString())) {
					lists = (List<XWLBInfo>) resArray.get(2);
					// A page shorter than 10 items is treated as the last one and the button is
					// hidden. For example, a first page of 7 items removes the button at once.
					if (lists.size()<10) {
						loadMore.setVisibility(View.GONE);
					}
					// A null adapter marks the first page. An empty first page shows the empty
					// message instead of a list, while an empty later page shows that everything
					// is loaded.
					if (adapter == null) {
						if (lists.size() != 0) {
							xwlblists = lists;
							adapter = new XWLBAdapter(xwlblists,XWLBActivity.this);
							zwlb_listView.setAdapter(adapter);
						} else {
							null_textView.setText("亲，没你要你的内容");
							null_textView.setVisibility(View.VISIBLE);
							loadMore.setVisibility(View.GONE);
						}
					} else {
						if (lists.size() != 0) {
							// Later pages are appended, so xwlblists grows across fetches and
							// earlier positions keep pointing at the same items.
							xwlblists.addAll(lists);
							adapter.setList(xwlblists);
							adapter.notifyDataSetChanged();
						} else {
							null_textView.setText("已全部加载完毕");
							null_textView.setVisibility(View.VISIBLE);
						}
					}
				} else {
					showProgressBar(false, "加载完毕");
					Toast.makeText(XWLBActivity.this, resArray.get(1).toString(),
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	};

	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			adapter.notifyDataSetChanged();
			Log.i("gong", "111111111111111111");
			layout.setVisibility(View.GONE);
			loadMore.setVisibility(View.VISIBLE);
		}
	};

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Example: with items 5 to 10 on screen, firstVisibleItem is 5, visibleItemCount is 6 and
		// visibleLastIndex is 10.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
		Log.i("LOADMORE", "-----------------------");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 数据尚未加载或结果为空时还没有适配器
		if (adapter == null) {
			return;
		}
		// With 10 rows getCount is 10, so lastIndex is 10, the footer's position. The check
		// matches only when scrolling stops with the footer as the last visible row, and then it
		// just logs.
		int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			// 如果是自动加载,可以在这里放置异步加载数据的代码
			Log.i("LOADMORE", "loading...++++++++++");
		}
	}
}
