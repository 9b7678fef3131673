/*
 * Lists resumes ten at a time, newest first, and opens a detail page for a tapped row. jiazai
 * fetches each page on a worker thread at the current start offset. handler builds the adapter
 * from the first non-empty page and appends later pages to jianlisList. The footer button moves
 * start forward and fetches again, while the scroll callbacks only track positions. The request
 * and the detail page come from the protected methods qingqiu and xiangqing, so a subclass can
 * change both and keep the paging.
 */
package com.quamelia.activity.jianli;

import android.app.Activity;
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

import com.quamelia.activity.R;
import com.quamelia.adapter.SSJLAdapter;
import com.quamelia.beans.JsonToBean;
import com.quamelia.beans.SSJLInfo;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnableList;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新简历浏览列表
 *
 */
public class ZXJLActivity extends Activity implements AbsListView.OnScrollListener{

    /**
     * Id of the tapped resume. It is static so the detail page can read it after startActivity.
     */
    public static String jianli_ID;
    private ListView gjrc_ListView;
    private ImageButton fanhui_button;
    /**
     * Shown on create and dismissed when the first 200 response arrives. It is cancelable, so the
     * user can close it.
     */
    private ProgressDialog dialog;
    private TextView nulltext_view;
    private TextView loadMore;//加载更多职位按钮
    private LinearLayout layout;//提示是否进入加载更多阶段的布
    private int visibleItemCount;// 当前窗口可见项总数
    /**
     * Offset of the next page. It grows by 10 per footer click, matching row.
     */
    private int start = 0;

    private int row =10;

    /**
     * Position of the last visible row, footer included, kept up to date by onScroll.
     */
    private int visibleLastIndex = 0;// 最后的可视项索引
    SSJLAdapter ssjlAdapter;
    /**
     * The page just parsed; each response replaces it.
     */
    private List<SSJLInfo> lists = new ArrayList<SSJLInfo>();
    /**
     * All rows loaded so far. It backs ssjlAdapter, so its indices match list positions.
     */
    private List<SSJLInfo> jianlisList = new ArrayList<SSJLInfo>();

    /**
     * Created on the main thread, so it may touch views. It refreshes the adapter and swaps the
     * footer from the loading layout back to the button.
     */
    private Handler handler2 = new Handler(){//点击加载更多时候用到的handler
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ssjlAdapter.notifyDataSetChanged();
            Log.i("gong", "111111111111111111");
            layout.setVisibility(View.GONE);
            loadMore.setVisibility(View.VISIBLE);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssjl_list);
        gjrc_ListView=(ListView) findViewById(R.id.ssjianli_list);
        // Shown before the first fetch starts, so it covers the whole first load.
        dialog=ProgressDialog.show(this, "", "正在加载，请稍候...");
        dialog.setCancelable(true);
        fanhui_button=(ImageButton) findViewById(R.id.fanhui);
        nulltext_view=(TextView) findViewById(R.id.null_textjl);
        LayoutInflater layoutInflater=LayoutInflater.from(this);
        View convertView=layoutInflater.inflate(R.layout.list_page_load, null);
        loadMore=(TextView) convertView.findViewById(R.id.loadMoreButton);
        layout=(LinearLayout) convertView.findViewById(R.id.Linear);
        loadMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadMore.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                // Example: the first fetch asked for 10 rows from 0, so the first click asks for
                // 10 rows from 10, and the next for 10 from 20.
                start=start+10;
                jiazai();
                Message mes = new Message();
                handler2.sendMessage(mes);
            }
        });
        // Added before setAdapter, which runs later in handler. Older ListView versions accept
        // footers only before an adapter is set. The footer is no item, so it can't be selected.
        gjrc_ListView.addFooterView(convertView, null, false);
        gjrc_ListView.setOnScrollListener(this);
        // Fetches the first page, with start still 0.
        jiazai();
        gjrc_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The footer comes after all items and can't be clicked as one, so item
                // positions match indices in jianlisList.
                SSJLInfo info=jianlisList.get(arg2);
                jianli_ID=info.getId();
                Intent intent =new Intent(ZXJLActivity.this, xiangqing());
                startActivity(intent);

            }
        });
        fanhui_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    String resString=(String)msg.obj;
                    // As in the other list screens, index 0 is the status, index 1 the message and
                    // index 2 the rows.
                    List<Object> list=JsonToBean.ZWSSFromJson(resString, SSJLInfo.class);
                    if ("1".equals(list.get(0).toString())){
                        lists=(List<SSJLInfo>)list.get(2);
                        // A page shorter than ten rows is taken as the last, so the footer button
                        // is hidden. Example: a page of 7 rows hides it, so no further page can be
                        // requested.
                        if (lists.size() < 10){
                            loadMore.setVisibility(View.GONE);
                        }
                        // No adapter yet means this is the first page.
                        if(ssjlAdapter==null){
                            if(lists.size()!=0){
                                // The first page's list becomes the backing list. Later pages are
                                // copied into it with addAll, while lists is replaced by each new
                                // response.
                                jianlisList=lists;
                                ssjlAdapter=new SSJLAdapter(jianlisList, ZXJLActivity.this);
                                gjrc_ListView.setAdapter(ssjlAdapter);
                            }
                            else{
                                nulltext_view.setText("亲，没你想要的简历");
                                nulltext_view.setVisibility(View.VISIBLE);
                                loadMore.setVisibility(View.GONE);


                            }
                        }else{
                            if(lists.size()!=0){
                                jianlisList.addAll(lists);
                                ssjlAdapter.setList(jianlisList);
                                ssjlAdapter.notifyDataSetChanged();
                            }
                            else{
                                // An empty later page means every row has been loaded.
                                nulltext_view.setText("已全部加载完毕");
                                nulltext_view.setVisibility(View.VISIBLE);


                            }
                        }
                    }else{
                        Toast.makeText(ZXJLActivity.this, list.get(1).toString(), Toast.LENGTH_LONG).show();
                    }
                    break;

                default:
                    // Other codes change nothing here; if the dialog is still shown, it stays
                    // until the user cancels it.
                    break;
            }
        };
    };

    private void jiazai(){
        // The request body comes from qingqiu, so a subclass changes what is fetched without
        // touching the threading.
        String string=qingqiu(start, row);
        String url="http://www.recruit-portal.example//android/resume.php";
        Log.i("LJQ", string);
        RequestRunnableList runnableList=new RequestRunnableList(string, handler, url);
        Thread thread=new Thread(runnableList);
        thread.start();
    }

    /**
     * The request for row items from offset start: here the newest resumes first ("rtime>desc").
     */
    protected String qingqiu(int start, int row){
        return RequestFactory.GXZPZW("rtime>desc",start, row);
    }

    /**
     * The page that a row opens; it reads the resume id from jianli_ID.
     */
    protected Class<?> xiangqing(){
        return JLJSZXActivity.class;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.visibleItemCount = visibleItemCount;
        // Example: with rows 5 to 10 on screen, firstVisibleItem is 5 and visibleItemCount is 6,
        // which gives visibleLastIndex 10.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
        Log.i("LOADMORE", "-----------------------");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 数据尚未加载或结果为空时还没有适配器
        if (ssjlAdapter == null) {
            return;
        }
        int itemsLastIndex = ssjlAdapter.getCount()-1;//数据集最后一项的索引
        // With 10 rows loaded, the adapter count is 10 and the footer sits at position 10. When
        // scrolling stops with the footer as the last visible row, the code only logs; loading is
        // left to the footer button.
        int lastIndex = itemsLastIndex + 1;//加上底部的loadMoreView项

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
            Log.i("LOADMORE", "loading...++++++++++");
        }
    }

}
