/*
 * Activity that lists two parallel string lists from the Storedata database. When one of the first
 * five rows is tapped, it shows a matching fragment in the frame layout_frame1. Both lists are
 * loaded once in onCreate: arrayList and arrayList1 feed NewsAdapterclass, and arrayList1 also
 * supplies the text handed to each fragment. Each tap replaces whatever fragment the frame held,
 * so only one is shown at a time. News notifications posted by Notification open this screen.
 */
package com.talbeno.dell.game1.Notification;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talbeno.dell.game1.NewsAdapterclass;
import com.talbeno.dell.game1.R;
import com.talbeno.dell.game1.SqliteDatabase.Storedata;
import com.talbeno.dell.game1.SubFragments.Fragment1;
import com.talbeno.dell.game1.SubFragments.ViewPagerAdapter2;
import com.talbeno.dell.game1.SubFragments.fragment2;
import com.talbeno.dell.game1.SubFragments.fragment3;
import com.talbeno.dell.game1.SubFragments.fragment4;
import com.talbeno.dell.game1.SubFragments.fragment5;

import java.util.ArrayList;

public class News_Intent extends AppCompatActivity {
    String[] mobileArray;

    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter2 viewPagerAdapter;
    private ArrayList<String> arrayList;
    private ArrayList<String> arrayList1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repeating_intent);
        // The database singleton is obtained with the application context rather than the
        // activity.
        Storedata databasehandler=Storedata.getInstance(getApplicationContext());
        // Both lists are kept in fields so the click listener below can read arrayList1 by row
        // position after onCreate returns.
        arrayList =  databasehandler.getArrayList2();
        arrayList1=  databasehandler.getArrayList1();
        NewsAdapterclass adapter = new
                NewsAdapterclass(News_Intent.this, arrayList,arrayList1);
        ListView listView = findViewById(R.id.mobile_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions 0 to 4 each map to their own fragment class, built with arrayList1 at
                // the same index, and taps on any later row do nothing. For example, tapping row 3
                // builds fragment4 with arrayList1.get(3), so arrayList1 needs at least position +
                // 1 entries or get throws IndexOutOfBoundsException.
                if(position==0)
                {
                    Fragment1 fragment = new Fragment1(arrayList1.get(0));
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    // replace removes any fragment currently in layout_frame1 before adding this
                    // one. commit schedules the change rather than running it at once.
                    fragmentTransaction.replace(R.id.layout_frame1,fragment);
                    fragmentTransaction.commit();
                }
                if(position==1)
                {
                    fragment2 fragment = new fragment2(arrayList1.get(1));
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.layout_frame1,fragment);
                    fragmentTransaction.commit();
                }
                if(position==2)
                {
                    fragment3 fragment = new fragment3(arrayList1.get(2));
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.layout_frame1,fragment);
                    fragmentTransaction.commit();
                }
                if(position==3)
                {
                    fragment4 fragment = new fragment4(arrayList1.get(3));
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.layout_frame1,fragment);
                    fragmentTransaction.commit();
                }
                if(position==4)
                {
                    fragment5 fragment = new fragment5(arrayList1.get(4));
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.layout_frame1,fragment);
                    fragmentTransaction.commit();
                }
            }
        });
    }
}
