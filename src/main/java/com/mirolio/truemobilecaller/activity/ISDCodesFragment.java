package com.mirolio.truemobilecaller.activity;

import com.mirolio.truemobilecaller.R;

/**
 * Despite the name, an Activity: lists countries with their ISD codes.
 */
public class ISDCodesFragment extends STDCodesFragment {

	@Override
	protected int codes() {
		return R.array.isd_codes;
	}
}
