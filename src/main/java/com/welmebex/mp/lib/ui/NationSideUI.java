/*
 * Lets the user pick a province from one country's list and hands it back to the activity that
 * started it. The screen is built in findViewById(): it reads a NationForm and a country index
 * from the starting intent, fills a ListView through SideAdapter below a non-selectable header,
 * and wires a SideBar to the list and to a floating TextView added straight to the WindowManager.
 * A tap returns the chosen Province with result code 101 and finishes, and onDestroy removes the
 * floating view again.
 */
package com.welmebex.mp.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmebex.mp.lib.domain.NationForm;
import com.welmebex.mp.lib.domain.Province;
import com.welmebex.mp.lib.views.SideAdapter;
import com.welmebex.mp.lib.views.SideBar;
import com.welmebex.mp.pay.R;

import java.util.List;

/**
*@description:国家、省份区域activity
 */
public class NationSideUI extends Activity {

    private SideBar indexBar;
    private TextView mDialogText;
    private WindowManager mWindowManager;
    private Context mContext;
    private ListView listview;
    /**
     * Stays 0 here; it is only handed to the SideAdapter constructor.
     */
    private int value=0;
    /**
     * Provinces of the chosen country, kept as a field so the click listener can map a row back to
     * its Province.
     */
    List<Province> list;
    private View head;

    
    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        this.setContentView(R.layout.side_ui);
        // Calls the no-argument overload below, not Activity.findViewById(int); it must run after
        // setContentView so the ids resolve.
        findViewById();
        
    }

    @Override
    protected void onDestroy() {
        // Views added directly through the WindowManager are not removed with the activity's own
        // layout, so the floating text is taken out here; the null checks cover a destroy before
        // findViewById() finished.
        if (mWindowManager != null && mDialogText != null) {
            mWindowManager.removeView(mDialogText);
        }
        super.onDestroy();
    }

    protected void findViewById() {
        listview = (ListView) findViewById(R.id.side_list);
        indexBar = (SideBar) findViewById(R.id.sideBar);
        DisplayMetrics dm  =  new DisplayMetrics();   
        getWindowManager().getDefaultDisplay().getMetrics(dm);   
        float x = dm.widthPixels;
        float y = dm.heightPixels;
        // Screen size in pixels, for example 1080 by 1920, is passed on to the index bar.
        indexBar.setMetric((int)x,(int)y);
        
        // 显示的dialog
        LayoutInflater inflater = LayoutInflater.from(this);
        mDialogText = (TextView) inflater.inflate(R.layout.list_position, null);
        mDialogText.setVisibility(android.view.View.INVISIBLE);

        head = inflater.inflate(R.layout.head, null);
        listview.addHeaderView(head, null, false);   //必须要加在setAdapter方法之前
        // 夹在windowManager中
        mWindowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Not focusable and not touchable, so the floating text never takes input and touches
        // reach the list beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager.addView(mDialogText, lp);
        indexBar.setTextView(mDialogText);
        Intent intent=this.getIntent();
        // The starter must supply a NationForm under "form" and an in-range "position", which
        // defaults to 0, the first country.
        NationForm data=(NationForm) intent.getSerializableExtra("form");
        int position=intent.getIntExtra("position", 0);
        TextView title=(TextView) findViewById(R.id.post_title);
        title.setText(data.getList().get(position).getCountry()+" Postal Service Abbreviations");
        list=data.getList().get(position).getList();
        SideAdapter adapter = new SideAdapter(list,mContext,value,listview);
        listview.setAdapter(adapter);
        indexBar.setListView(listview,0);
      //添加item的响应方法  
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){  
            public void onItemClick(AdapterView<?> parent,View view,int position,long id){

                // position 0 is the header view
                Province province=list.get(position-1);
                Intent data=NationSideUI.this.getIntent();
                data.putExtra("province",province);
                // The result carries the starting intent's extras plus "province", so the caller
                // also gets "form" and "position" back.
                setResult(101,data);
                finish();
                
          }
        });
    }
}
