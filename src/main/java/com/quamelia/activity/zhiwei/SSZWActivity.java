/*
 * Shows paged job search results and opens a detail screen for the picked row. The search filters
 * are copied from static fields of the selection screens when the instance is built. jiazai sends
 * one page request per call, using start as the offset and row as the size. handler parses each
 * reply: on the first page it sets up the adapter, and on later pages it appends to jobsList. The
 * footer button moves start on by 10 and asks for the next page. The picked job id leaves through
 * the static zhiw_ID, not through the intent.
 */
package com.quamelia.activity.zhiwei;

import android.app.ActivityGroup;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quamelia.activity.R;
import com.quamelia.activity.SearchJobsActivity;
import com.quamelia.adapter.SSZWAdapter;
import com.quamelia.beans.JsonToBean;
import com.quamelia.beans.SouSuoInfo;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnableList;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class SSZWActivity extends ActivityGroup implements AbsListView.OnScrollListener {

	private ListView zwss_ListView;
	private ProgressDialog progressDialog;
	private ImageButton fanhui_button;
	private TextView title_TextView;
	private List<SouSuoInfo> lists = new ArrayList<SouSuoInfo>();
	private List<SouSuoInfo> jobsList = new ArrayList<SouSuoInfo>();
	/**
	 * Static fields shared with other screens; of these, only zhiw_ID is assigned in this class.
	 */
	public static String zwmc_Text;   //职位名称
	public static String gsmc_Text;   //公司名称
	public static String gzdq_Text;   //工作地区
	public static String zwrq_Text;   //发布日期
	public static String yuex_Text;   //月薪
	public static String xuel_Text;   //学历要求
	public static String gzjy_Text;   //工作经验
	public static String zwms_Text;   //职位描述
	public static String zhiw_ID;
	/**
	 * These are read once, when the instance is built, so picks made later on other screens only
	 * take effect in a new instance.
	 */
	private String zwlb_ID = PostJobActivity.zwlb_ID;
	private String zwlb_id = CitylevelActivity.zwlb_id; 
	private String gzdq_ID = WorkAreaActivity.gzdq_ID;
	private String gzdq_id = CityActivity.gzdq_id;
	private String hemc_id = HYMCActivity.hymc_ID;
	private String fbrq_id = FBRQActivity.fbri_ID;
	private String guanjianzi = SearchJobsActivity.guanjianzi;
	/**
	 * Offset of the next page. row (10) is the page size, and it matches both the step of the
	 * footer click and the size check in handler.
	 */
	private int start = 0;
	private int row = 10;
	private TextView loadMore;
	private LinearLayout layout;
	/**
	 * Both are updated in onScroll and used by handler2 to restore the scroll position.
	 */
	private int visibleLastIndex = 0;   //最后的可视项索引
	private int visibleItemCount;       // 当前窗口可见项总数
	private TextView nulltext_view;
	SSZWAdapter sszwAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.zhiwei_job);
		showProgressBar(true,"正在加载，请稍候......");
		zwss_ListView = (ListView) findViewById(R.id.zhiwei_list);
		fanhui_button = (ImageButton) findViewById(R.id.fanhui);
		title_TextView = (TextView) findViewById(R.id.title_text);
		title_TextView.setText("搜索职位结果");
		
		nulltext_view = (TextView) findViewById(R.id.null_xinwen);
		// The footer holds the more button and a loading row, and the code switches between
		// showing one or the other.
		View view = LayoutInflater.from(this).inflate(R.layout.list_page_load,  null); 
        loadMore = (TextView)view.findViewById(R.id.loadMoreButton);
        layout = (LinearLayout)view.findViewById(R.id.Linear);
        loadMore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//当点击按钮的时候，将按钮隐藏，让进度条显示，获取并处理数据
				loadMore.setVisibility(View.GONE);
				layout.setVisibility(View.VISIBLE);
				// With a step of 10, the page offsets go 0, 10, 20 and so on.
				start += 10;
				jiazai();
				// The empty message carries no data; it only triggers handler2 to refresh the list
				// and swap the footer back to the button.
				Message mes = new Message();
				handler2.sendMessage(mes);
			}
		});
        // Added as not selectable, so clicks on the footer never reach the item listener.
        zwss_ListView.addFooterView(view, null, false);
        zwss_ListView.setOnScrollListener(this);
		
		// First page request, sent with start still 0.
		jiazai();
		
		zwss_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 indexes jobsList, which is the list the adapter shows; the footer is not
				// selectable.
				SouSuoInfo sousInfo = jobsList.get(arg2);
				
				// The intent below carries no extras; the id is stored only in this static field.
				zhiw_ID = sousInfo.getId();    //职位id
				
				Intent intent = new Intent(SSZWActivity.this,ZWJSTwoActivity.class);
				startActivity(intent);
			}
			
		});
		
		fanhui_button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
//任务处理
			
	private void jiazai(){
		// Empty strings fill the filter slots this screen does not use. The other values are the
		// fields copied at creation, plus the current start and row.
		String string = RequestFactory.SouSuo(start,row,"", fbrq_id,"","","","",hemc_id,gzdq_ID,gzdq_id,zwlb_ID,zwlb_id,guanjianzi);
		String url = "http://www.recruit.example//android/jobs.php";
		RequestRunnableList requestRunnableList = new RequestRunnableList(string,handler,url);
		Thread thread = new Thread(requestRunnableList);
		thread.start();
	}
	
	private Handler handler2 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			sszwAdapter.notifyDataSetChanged();
			layout.setVisibility(View.GONE);
			loadMore.setVisibility(View.VISIBLE);
			// visibleLastIndex - visibleItemCount + 1 equals the last firstVisibleItem. For
			// example, first 3 with 7 rows visible gives a last index of 9, and the selection is 9
			// - 7 + 1 = 3, so the list stays where it was.
			zwss_ListView.setSelection(visibleLastIndex-visibleItemCount+1);
		}
	};
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String obj = (String) msg.obj;
			// The reply is parsed before what is checked. Slot 0 is the status compared with "1",
			// slot 1 a message and slot 2 the page of results.
			List<Object> ToBeans = JsonToBean.ZWSSFromJson(obj, SouSuoInfo.class);
			switch (msg.what) {
			case 200:
				showProgressBar(false,"正在加载，请稍候......");
				if("1".equals(ToBeans.get(0).toString())){
					lists=(List<SouSuoInfo>) ToBeans.get(2);
					// A page shorter than 10 means no more results, so the more button is hidden.
					// A full page of exactly 10 leaves it visible, and the next request may come
					// back empty.
					if(lists.size()<10){
						loadMore.setVisibility(View.GONE);//listView底部的更多按钮隐藏
					}
					// A null adapter marks the first page. An empty first page shows the
					// no-results text instead of a list.
					if(sszwAdapter==null){//如果是第一次加载,假如这一页面没有数据
							if(lists.size()!=0){
								jobsList=lists;
								sszwAdapter = new SSZWAdapter(jobsList,SSZWActivity.this);
								zwss_ListView.setAdapter(sszwAdapter);
							}else{
								nulltext_view.setText("亲，没你想要的职位");
								nulltext_view.setVisibility(View.VISIBLE);
								loadMore.setVisibility(View.GONE);
						}
					}else{//如果不是第一次已经加载了一页
						if(lists.size() != 0){
							// jobsList is the same list the adapter was built with, so appending
							// keeps the positions used by the item listener in step with the rows.
							jobsList.addAll(lists);
							sszwAdapter.setList(jobsList);
							sszwAdapter.notifyDataSetChanged();//更新数据
						}else{
							// An empty later page means everything has been loaded.
							nulltext_view.setText("已全部加载完毕");
							nulltext_view.setVisibility(View.VISIBLE);
						}
					}
				}else{
					Toast.makeText(SSZWActivity.this, ToBeans.get(1).toString(), Toast.LENGTH_LONG).show();
				}
				break;
			case 400:
				showProgressBar(false,"正在加载，请稍候......");
				Toast.makeText(SSZWActivity.this, "链接超时", Toast.LENGTH_LONG).show();
				break;
				
			default:
				break;
			}
		}
	};
	
	@SuppressWarnings("deprecation")
	private void showProgressBar( boolean status, String message) {
		if (status) {
			// A new dialog is made on each show. The hide branch expects a dialog to exist
			// already, which onCreate ensures by showing one first.
			progressDialog = new ProgressDialog(SSZWActivity.this);
			progressDialog.setMessage(message);
			progressDialog.setIndeterminate(true);//设置进度条是否为不明确
			progressDialog.setCancelable(true);// 设置进度条是否可以按退回键取消
			progressDialog.show();
		} else {
			
			progressDialog.cancel();// 让ProgressDialog消失的另一种方法
			progressDialog.dismiss();// 结束掉进度条对话框
		}
	}

	/**
	 * Records the visible window for handler2. For example, first 5 with 6 rows visible gives
	 * visibleLastIndex 5 + 6 - 1 = 10.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;//当前可见的item数目    
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;   //获得listview可见的最后一项      
	}

	/**
	 * Required by OnScrollListener; the scroll state is not used.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
