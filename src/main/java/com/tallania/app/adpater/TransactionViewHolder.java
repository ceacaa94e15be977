/*
 * Caches a transaction row's three text views and the adapter that built the row.
 */
package com.tallania.app.adpater;

import android.widget.TextView;

final class TransactionViewHolder {
	TextView payChannel;
	TextView consumptionTime;
	TextView amount;
	
	final TransactionDetailAdapter owner;
	TransactionViewHolder(TransactionDetailAdapter owner){
		this.owner = owner;
	}
	
}
