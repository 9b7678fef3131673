/*
 * Shows the details of one résumé. onCreate picks the résumé id from the launching intent's
 * extras, or from a static field of SSJLActivity, and wires the back, download and dial controls.
 * It then starts a background request whose reply is handled by handler: on a message with what
 * 200, handler parses the string in obj and fills the views. The download button sends a second
 * request whose reply is handled by handler2, which on success reopens this activity with the same
 * extras and finishes the current one. Both requests carry the login name and password, read once
 * from MemberCenterActivity when this instance is built.
 */
package com.quamelia.activity.jianli;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quamelia.activity.MemberCenterActivity;
import com.quamelia.activity.R;
import com.quamelia.beans.JLJSCONTACTInfo;
import com.quamelia.beans.JLJSEDUInfo;
import com.quamelia.beans.JLJSInfo;
import com.quamelia.beans.JLJSTRAInfo;
import com.quamelia.beans.JLJSWORKInfo;
import com.quamelia.beans.JsonToBean;
import com.quamelia.utils.AsyncImageLoader;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnableList;

import java.util.List;

/**
 * 个人简历预览详细页面  
 */
public class JLJSActivity extends Activity {
	/**
	 * Read when the instance is constructed, so MemberCenterActivity.username and password must
	 * already be set by then; a later change in those fields is not seen here.
	 */
	private String user_name = MemberCenterActivity.username.getText()
			.toString().trim();
	private String pass_word = MemberCenterActivity.password.getText()
			.toString().trim();
	private ImageButton fanhui_button;
	private TextView xm_text;
	private TextView sex_text;
	private TextView age_text;
	private TextView sg_text;
	private TextView work_text;
	private TextView zuixueli_text;
	private TextView liulan1_text;
	private TextView huji_text;
	private TextView lianxi_text;
	private TextView rtime_text;
	private TextView dengji_text;
	private TextView xingzhi_text;
	private TextView qwgz_text;
	private TextView yuexin_text;
	private TextView qwgw_text;
	private TextView qwhy_text;
	private TextView zwms_text;
	private TextView jdsj_text;// 就读时间
	private TextView xuexiao_text;// 学校
	private TextView zhuanye_text;// 专业
	private TextView hdxueli_text;// 获得学历
	private TextView rzsj_text;// 入职时间
	private TextView qiye_text;// 企业名称
	private TextView congshi_text;// 从事职位
	private TextView yeji_text;// 业绩
	private TextView pxsj_text;// 培训时间
	private TextView peixunjigou_text;// 培训机构
	private TextView perxunkecheng_text;// 培训课程
	private TextView peixunmiaoshu;// 培训描述
	private TextView lianxifs_text;

	private LinearLayout ll_zwms;
	private LinearLayout ll_jyjl;
	private LinearLayout ll_gzjl;
	private LinearLayout ll_pxjl;
	private Button xiazaibutton;

	private TextView xm2_text;
	private TextView telephone_text;
	private TextView email_text;
	private RelativeLayout rl_huji;
	private RelativeLayout xm_layout;
	private RelativeLayout tele_layout;
	private RelativeLayout email_layout;

	/**
	 * Résumé id sent with both the load request and the download request; onCreate sets it from
	 * the from_where extra.
	 */
	private String jianli_id;
	
	/**
	 * Progress dialog shown while the résumé loads and dismissed by handler when the reply
	 * arrives; the user can also cancel it.
	 */
	private ProgressDialog dialog;
	
	/**
     * 照片
     */
	private ImageView mImgPhoto;
	private ImageView mImgViewDailing;
	private LinearLayout mLlTelphone;
	
	/**
	 * 从哪个页面来到这里
	 */
	private String mFromWhere;
    /** 异步线程加载图片 */
	private AsyncImageLoader mAsyncImageLoader;
	/**
	 * Built during construction on the main thread, so it is bound to the main looper and its
	 * handleMessage runs there, where touching views is allowed.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				if(null != dialog){
					dialog.dismiss();
				}
				// The reply is parsed into a positional list: index 0 is the status, index 2 the
				// main résumé bean, indexes 3 to 5 the education, work and training lists, and
				// index 6 the contact bean.
				String response = (String) msg.obj;
				List<Object> objs = JsonToBean.QSSEARCHJIANLI(response, JLJSInfo.class,
						JLJSEDUInfo.class, JLJSTRAInfo.class, JLJSWORKInfo.class,
						JLJSCONTACTInfo.class);
				// Only status "1" fills the page; any other status leaves the layout as inflated,
				// apart from the dismissed dialog.
				if ("1".equals(objs.get(0).toString())) {
					JLJSInfo jlInfo = (JLJSInfo) objs.get(2);
					List<Object> edulist = (List<Object>) objs.get(3);
					// The loop keeps only the last entry, so a list of three schools shows only
					// the third. A null list hides the section and leaves this empty bean, whose
					// getters feed the text views further down. An empty list keeps the section
					// visible with the empty bean.
					JLJSEDUInfo eduInfo = new JLJSEDUInfo();
					if (edulist !=null) {
						for (int i = 0; i < edulist.size(); i++) {
							eduInfo = (JLJSEDUInfo) edulist.get(i);
						}
					}else{
						ll_jyjl.setVisibility(View.GONE);
					}
					// Same handling as the education list: last entry wins, and a null list hides
					// the work section.
					List<Object> worklist = (List<Object>) objs.get(4);
					JLJSWORKInfo workInfo = new JLJSWORKInfo();
					if (worklist !=null) {
						for (int i = 0; i < worklist.size(); i++) {
							workInfo = (JLJSWORKInfo) worklist.get(i);
						}
					}else{
						ll_gzjl.setVisibility(View.GONE);
					}
					// Same handling again, for the training section.
					List<Object> traList = (List<Object>) objs.get(5);
					JLJSTRAInfo traInfo = new JLJSTRAInfo();
					if (traList !=null) {
						for (int i = 0; i < traList.size(); i++) {
							traInfo = (JLJSTRAInfo) traList.get(i);
						}
					}else{
						ll_pxjl.setVisibility(View.GONE);
					}

					JLJSCONTACTInfo ContactInfo = (JLJSCONTACTInfo) objs
							.get(6);
					// With contact data, all three rows are shown, but each text is set only when
					// its value is non-blank. The dial icon appears only when a phone number is
					// present.
					if (ContactInfo !=null) {
						xm_layout.setVisibility(View.VISIBLE);
						email_layout.setVisibility(View.VISIBLE);
						tele_layout.setVisibility(View.VISIBLE);
						if(ContactInfo.getFullname() != null && !"".equals(ContactInfo.getFullname().trim())){
							xm2_text.setText(ContactInfo.getFullname());
						}
						if(ContactInfo.getTelephone() != null && !"".equals(ContactInfo.getTelephone().trim())){
							mImgViewDailing.setVisibility(View.VISIBLE);
							telephone_text.setText(ContactInfo.getTelephone());
						}
						if(null != ContactInfo.getEmail() && !"".equals(ContactInfo.getEmail().trim())){
							email_text.setText(ContactInfo.getEmail());
						}
					}
					else{
						// Without contact data, this text and the download button are shown
						// instead.
						lianxifs_text.setVisibility(View.VISIBLE);
						xiazaibutton.setVisibility(View.VISIBLE);
					}

					xm_text.setText(jlInfo.getFullname());
					sex_text.setText(jlInfo.getSex_cn());
					age_text.setText(jlInfo.getAge());
					// A height of "0" shows the not-filled text; any other value gets "CM"
					// appended, so "175" becomes "175CM".
					if(!("0".equals(jlInfo.getHeight()))){
						sg_text.setText(jlInfo.getHeight() + "CM");
					}else{
						sg_text.setText("未填写");
					}
					work_text.setText(jlInfo.getExperience_cn());
					zuixueli_text.setText(jlInfo.getEducation_cn());
					liulan1_text.setText(jlInfo.getClick());
					if(null != jlInfo.getHouseholdaddress_cn() && !"".equals(jlInfo.getHouseholdaddress_cn().trim())){
						rl_huji.setVisibility(View.VISIBLE);
						huji_text.setText(jlInfo.getHouseholdaddress_cn());
					}
					lianxi_text.setText(jlInfo.getResidence_cn());
					rtime_text.setText(jlInfo.getRefreshtime());
					// Only "1" maps to the first label; every other value, null included, maps to
					// the second.
					dengji_text.setText("1".equals(jlInfo.getTalent()) ? "普通"
							: "高级");
					xingzhi_text.setText(jlInfo.getNature_cn());
					qwgz_text.setText(jlInfo.getDistrict_cn());
					yuexin_text.setText(jlInfo.getWage_cn());
					qwgw_text.setText(jlInfo.getIntention_jobs());
					qwhy_text.setText(jlInfo.getTrade_cn());
					// A blank value after trimming hides the whole section instead of showing an
					// empty text.
					if(!"".equals(jlInfo.getSpecialty().trim())){
						zwms_text.setText(jlInfo.getSpecialty());
					}else{
						ll_zwms.setVisibility(View.GONE);
					}

					// The stored value is a file name, and it is appended to the thumbnail base
					// address to form the image URL.
					String mImgUrlString = jlInfo.getPhoto_img();
					if (null != mImgUrlString && !"".equals(mImgUrlString)) {
						String mImgSrcUrl = "http://www.jobsite.example/data/photo/thumb/"
								+ mImgUrlString;
						Log.d("kui", "mImgSrcUrl------->" + mImgSrcUrl);
						// The image can arrive two ways: as a drawable returned at once by
						// loadDrawable, which is set below, or through the callback. Both paths
						// check for null before setting the photo.
						Drawable imgDrawable = mAsyncImageLoader.loadDrawable(mImgSrcUrl, new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								
								if(null != imageDrawable && null != mImgPhoto){
									mImgPhoto.setImageDrawable(imageDrawable);
								}
								
							}
						});
						if(null != imgDrawable){
							mImgPhoto.setImageDrawable(imgDrawable);
						}
						
					}

					// These setters run even when a section was hidden, reading from the
					// placeholder beans created above.
					jdsj_text.setText(eduInfo.getStrTime());
					xuexiao_text.setText(eduInfo.getSchool());
					hdxueli_text.setText(eduInfo.getEducation_cn());
					zhuanye_text.setText(eduInfo.getSpeciality());

					rzsj_text.setText(workInfo.getStrTime());
					qiye_text.setText(workInfo.getCompanyname());
					congshi_text.setText(workInfo.getJobs());
					yeji_text.setText(workInfo.getAchievements());

					pxsj_text.setText(traInfo.getStrTime());
					peixunjigou_text.setText(traInfo.getAgency());
					perxunkecheng_text.setText(traInfo.getCourse());
					peixunmiaoshu.setText(traInfo.getDescription());

				}
				
				break;
			}
		}

	};
	/**
	 * Handles the download reply. JsonToBean.shuaxin yields a list whose index 0 is the status;
	 * for "0", index 1 holds the message to show, and for "1", index 2 does.
	 */
	Handler handler2 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				String res = (String) msg.obj;
				List<Object> jsonList = JsonToBean.shuaxin(res);
				if (jsonList.get(0).equals("0")) {
					Toast.makeText(JLJSActivity.this, jsonList.get(1).toString(), Toast.LENGTH_LONG)
							.show();
				}
				if (jsonList.get(0).equals("1")) {
					Toast.makeText(JLJSActivity.this, jsonList.get(2).toString(), Toast.LENGTH_LONG)
							.show();
					// Starting a fresh instance and finishing this one reloads the résumé from the
					// server, so the page reflects the state after the download.
					Intent intent = new Intent(JLJSActivity.this,
							JLJSActivity.class);
					// 带上来源和简历id，重新打开的仍是这份简历
					intent.putExtras(getIntent());
					startActivity(intent);
					finish();

				}
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jianlijieshao);
		
		
		// The from_where extra decides which extra holds the résumé id and whether the phone row
		// is shown. "create" reads "pid" and hides the row. "wxzjl" and "wsddjl" read "resume_id"
		// and show it. "rck" and "wfqdms" read "resume_id" and leave the row as the layout sets
		// it.
		mFromWhere = getIntent().getStringExtra("from_where");
		mLlTelphone = (LinearLayout) findViewById(R.id.llTelphone);
		if("create".equals(mFromWhere)){
			jianli_id = this.getIntent().getStringExtra("pid");
			mLlTelphone.setVisibility(View.GONE);
		}else if("wxzjl".equals(mFromWhere)){
			jianli_id = this.getIntent().getStringExtra("resume_id");
			mLlTelphone.setVisibility(View.VISIBLE);
		}else if("wsddjl".equals(mFromWhere)){
			jianli_id = this.getIntent().getStringExtra("resume_id");
			mLlTelphone.setVisibility(View.VISIBLE);
		}else if("rck".equals(mFromWhere)){
			jianli_id = this.getIntent().getStringExtra("resume_id");
		}else if("wfqdms".equals(mFromWhere)){
			jianli_id = this.getIntent().getStringExtra("resume_id");
		}else{
			// Any other source, including a missing extra, takes the id from the static field of
			// SSJLActivity.
			jianli_id = SSJLActivity.jianli_ID;
			mLlTelphone.setVisibility(View.VISIBLE);
		}
		
		//初始化异步加载图片类
		mAsyncImageLoader = new AsyncImageLoader();
		mImgPhoto = (ImageView) findViewById(R.id.imgPhoto);
		
		// Shown before the request starts, so it covers the whole wait; handler dismisses it on a
		// what-200 reply.
		dialog = ProgressDialog.show(this, "", "正在加载，请稍候...");
		dialog.setCancelable(true);
		fanhui_button = (ImageButton) findViewById(R.id.fanhui);
		xiazaibutton = (Button) findViewById(R.id.xiazaibun);
		fanhui_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		xiazaibutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both credentials must be non-empty; otherwise only a login prompt toast is shown
				// and no request is sent.
				if (!user_name.equals("") && !pass_word.equals("")) {
					String jsonData = RequestFactory.shuaxinjianli(user_name,
							pass_word, jianli_id);
					String hostName = "http://www.jobsite.example//android/plus/user_download_resume.php?act=download";
					RequestRunnableList rRunnableList = new RequestRunnableList(
							jsonData, handler2, hostName);
					Thread dThread = new Thread(rRunnableList);
					dThread.start();
					handler2.sendEmptyMessage(0);

				} else {
					Toast.makeText(JLJSActivity.this, "请登录后操作", Toast.LENGTH_LONG).show();
				}

			}

		});
		mImgViewDailing = (ImageView) findViewById(R.id.imgViewDailing);
		// Asks for confirmation first. The positive button opens the dialer with the number
		// currently in telephone_text, and the negative button only closes the dialog.
		mImgViewDailing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				final Dialog dialog = new AlertDialog.Builder(JLJSActivity.this)
						.setTitle("拨号提示")
						.setMessage("您确定要拨打电话咨询吗？")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										// ACTION_DIAL opens the dialer with the number filled in;
										// it does not place the call itself.
										Intent intent = new Intent(
												Intent.ACTION_DIAL, Uri.parse("tel:"
														+  telephone_text.getText().toString()));
										startActivity(intent);
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).create();// 创建对话框

				dialog.show();
			}
		});
		
		// The request starts before the views below are looked up. That order still works because
		// handler runs on this main thread and cannot process the reply until onCreate has
		// returned.
		String jsonData = RequestFactory.JLJS(jianli_id, user_name, pass_word);
		String hostName = "http://www.jobsite.example//android/resume-show.php";
		RequestRunnableList rRunnableList = new RequestRunnableList(jsonData,
				handler, hostName);
		Thread dThread = new Thread(rRunnableList);
		dThread.start();
		// These lookups must finish in onCreate, since handler writes to every one of these fields
		// once the reply arrives.
		xm_text = (TextView) findViewById(R.id.xingming);
		sex_text = (TextView) findViewById(R.id.sex);
		age_text = (TextView) findViewById(R.id.age);
		sg_text = (TextView) findViewById(R.id.shengao);
		work_text = (TextView) findViewById(R.id.work);
		zuixueli_text = (TextView) findViewById(R.id.zuigaoxueli);
		liulan1_text = (TextView) findViewById(R.id.liulan1);
		huji_text = (TextView) findViewById(R.id.huji);
		lianxi_text = (TextView) findViewById(R.id.lianxi);
		rtime_text = (TextView) findViewById(R.id.shijian);
		dengji_text = (TextView) findViewById(R.id.jianlidengji);
		xingzhi_text = (TextView) findViewById(R.id.gangwei);
		qwgz_text = (TextView) findViewById(R.id.gongzuo);
		yuexin_text = (TextView) findViewById(R.id.yuexin);
		qwgw_text = (TextView) findViewById(R.id.qwgw);
		qwhy_text = (TextView) findViewById(R.id.qwhy);
		ll_zwms = (LinearLayout) findViewById(R.id.ll_zwms);
		ll_jyjl = (LinearLayout) findViewById(R.id.ll_jyjl);
		ll_gzjl = (LinearLayout) findViewById(R.id.ll_gzjl);
		ll_pxjl = (LinearLayout) findViewById(R.id.ll_pxjl);
		zwms_text = (TextView) findViewById(R.id.jineng);
		jdsj_text = (TextView) findViewById(R.id.jdsj);
		xuexiao_text = (TextView) findViewById(R.id.xuexiao);
		zhuanye_text = (TextView) findViewById(R.id.zhuanye);
		hdxueli_text = (TextView) findViewById(R.id.hdxueli);
		rzsj_text = (TextView) findViewById(R.id.rzsj);
		qiye_text = (TextView) findViewById(R.id.qiyemc);
		congshi_text = (TextView) findViewById(R.id.cszw);
		yeji_text = (TextView) findViewById(R.id.yeji);
		pxsj_text = (TextView) findViewById(R.id.pxsj);
		peixunjigou_text = (TextView) findViewById(R.id.peixunjigou);
		perxunkecheng_text = (TextView) findViewById(R.id.perxunkecheng);
		peixunmiaoshu = (TextView) findViewById(R.id.perxunmiaoshu);
		lianxifs_text = (TextView) findViewById(R.id.lxfs);
		xiazaibutton = (Button) findViewById(R.id.xiazaibun);
		xm2_text = (TextView) findViewById(R.id.xingming2);
		telephone_text = (TextView) findViewById(R.id.telephone);
		email_text = (TextView) findViewById(R.id.email);
		rl_huji = (RelativeLayout) findViewById(R.id.rl_huji);
		xm_layout = (RelativeLayout) findViewById(R.id.xingminglayout);
		tele_layout = (RelativeLayout) findViewById(R.id.telephonelayout);
		email_layout = (RelativeLayout) findViewById(R.id.emaillayout);
	}
	

}
