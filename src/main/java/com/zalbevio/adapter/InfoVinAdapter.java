/*
 * Binds a list of InfoVin records to the rows of a list widget. Each new row inflates the unvin
 * layout once and keeps its six text views in a ViewHolder stored as the row's tag. getView then
 * fills a row from the record at that position and colours the wine-type name through
 * ReferenceData by its type id. The country is shown only when its id is positive.
 */
package com.zalbevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbevio.R;
import com.zalbevio.dto.InfoVin;
import com.zalbevio.utils.ReferenceData;

import java.util.List;

public class InfoVinAdapter extends BaseAdapter {
	/**
	 * Kept by reference, not copied; getCount and getView read it on every call.
	 */
	private List<InfoVin> listeInfoVins;
	

	private LayoutInflater inflater;

    public InfoVinAdapter(Context context, List<InfoVin> listeInfoVins) {
        inflater = LayoutInflater.from(context);
        this.listeInfoVins = listeInfoVins;
    }

    @Override
	public int getCount() {
		return listeInfoVins.size();
	}

	public Object getItem(int position) {
		return listeInfoVins.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so it changes if items are inserted or removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
	
		ViewHolder holder;
		
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// views are looked up once here.
		if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.unvin, null);
            
            holder.tvIdVin = (TextView) convertView.findViewById(R.id.idVin);
            holder.tvNomAppellation = (TextView) convertView.findViewById(R.id.nomAppellation);
            holder.tvNomTypeVin = (TextView) convertView.findViewById(R.id.nomTypeVin);
            holder.tvIdTypeVin = (TextView) convertView.findViewById(R.id.idTypeVin);
            holder.tvNomRegion = (TextView) convertView.findViewById(R.id.nomRegion);
            holder.tvNomPays = (TextView) convertView.findViewById(R.id.nomPays);
            
           

            convertView.setTag(holder);
		} else {

            // A recycled row already carries the holder set when it was inflated, so findViewById
            // is skipped.
            holder = (ViewHolder) convertView.getTag();
        }
		
		// Concatenating with "" turns the numeric id into a String for display.
		holder.tvIdVin.setText(""+listeInfoVins.get(position).getIdVin());
		holder.tvNomAppellation.setText(listeInfoVins.get(position).getNomAppellation());
		holder.tvNomTypeVin.setText(listeInfoVins.get(position).getNomTypeVin());
		holder.tvIdTypeVin.setText(""+listeInfoVins.get(position).getIdTypeVin());
		
		// On initialise la couleur du type de vin en fonction de son id
		 holder.tvNomTypeVin.setTextColor(ReferenceData.getCouleurByIdTypeVin(listeInfoVins.get(position).getIdTypeVin()));
		 
		holder.tvNomRegion.setText(listeInfoVins.get(position).getNomRegion());
		
		// On n'affiche le pays que s'il est renseigné
		if (listeInfoVins.get(position).getIdPays()>0) {
			// Et on l'affiche précédé d'un tiret
			holder.tvNomPays.setText("- "+listeInfoVins.get(position).getNomPays());	
			holder.tvNomPays.setVisibility(View.VISIBLE);
		} else {
			// Both branches set visibility because a recycled row may still show the country of an
			// earlier item; a row reused from an item with idPays 3 for one with idPays 0 must be
			// hidden.
			holder.tvNomPays.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Caches one row's text views, reached through the row view's tag.
	 */
	private class ViewHolder {
		
		TextView tvIdVin;
		TextView tvNomAppellation;
		TextView tvNomTypeVin;
		TextView tvIdTypeVin;
		TextView tvNomRegion;
		TextView tvNomPays;
		
	}
	
}
