package com.talbeno.dell.game1.SqliteDatabase;

import android.content.Context;

import java.util.ArrayList;

public class Storedata
{
    private ArrayList<String> arrayList1=new ArrayList<>();
    private ArrayList<String>arrayList2=new ArrayList<>();

    public Storedata()
    {
    }

    public ArrayList<String> getArrayList1() {
        return arrayList1;
    }

    private Context mCxt; //context the store was created with

    /**
     * getInstance hands out one shared store, but the public constructors can still create
     * separate instances.
     */
    private static Storedata mInstance = null; //define the only available instance of this class.


    public ArrayList<String> getArrayList2() {
        return arrayList2;
    }

    public Storedata(Context context) {

        mCxt = context;
    }


    //provide a getInstance() method that makes sure only one shared instance of Storedata is handed out
    public static Storedata getInstance(Context ctx)
    {

        if (mInstance == null)
        {
            mInstance = new Storedata(ctx);
        }
        return mInstance;
    }

    /**
     * Appends rather than replaces, so calling twice with three items leaves six entries.
     */
    public void setDescription(ArrayList<String>description)
    {
        int k=description.size();
        for(int i=0;i<k;i++)
        {
            arrayList2.add(description.get(i));
        }
    }

    /**
     * Appends each url to arrayList1 in order; earlier entries are kept.
     */
    public void url(ArrayList<String>url)
    {
        int j=url.size();
        for(int i=0;i<j;i++)
        {
            arrayList1.add(url.get(i));
        }

    }

}
