/*
 * Reads every row from DBAdapter.getavalues once, when the adapter is built, and shows column 0
 * and column 3 of each row as a list_card in a RecyclerView.
 */
package com.mirolio.truemobilecaller.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.database.DBAdapter;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class MyDataAdapter extends RecyclerView.Adapter<MyDataAdapter.ViewHolder>{




	/**
	 * Holds the card's two text views, looked up once per inflated card.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		TextView info_textView,text;
		public ViewHolder(View view)
		{
			super(view);
			info_textView = view.findViewById(R.id.textView1);
			text = view.findViewById(R.id.textView2);
		
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					
					
					
				}
			});
		}
	}
	/**
	 * Parallel to date: the same index holds the same row, column 3 here and column 0 there.
	 */
	ArrayList<String> address =new ArrayList<String>();
	ArrayList<String> date =new ArrayList<String>();
		
	
	Cursor c;
	DBAdapter db2;
	public static ArrayList<LatLng> latlongs;
	static Activity activity;
	/**
	 * All rows are copied into the lists here, so later database changes appear only in a new
	 * adapter. The cursor and the database are then released.
	 */
	public MyDataAdapter(Activity A)
	{
		db2 = new DBAdapter(A);
		db2.openDatabase();
		c=db2.getavalues();
		// On an empty cursor getCount is 0, so the loop never runs and the list shows no items.
		c.moveToFirst();
		
		for (int i=0;i<c.getCount();i++) {
			
			// Three rows fill indices 0 to 2 of both lists, in cursor order.
			date.add(c.getString(0));
		address.add(c.getString(3));
		c.moveToNext();
	}
		c.close();
		db2.closeDatabase();
	}	

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// attachToRoot is false because RecyclerView attaches the card itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_card, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int i)
	{
		
		// i runs from 0 to getItemCount minus 1, so both lists are always in range.
		holder.info_textView.setText(date.get(i));
		holder.text.setText(address.get(i));
	}
	

	@Override
	public int getItemCount()
	{
		
		// onBindViewHolder indexes date and address with this count.
		return date.size();
	}
}
