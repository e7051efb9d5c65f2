/*
 * Shows the fields of a scanned contact card, one labelled row per field. setData reads the scan
 * text passed in by QrcodeScanActivity and splits it into lines of the form KEY:value. It matches
 * each key against a fixed set and writes the label and value into the matching TextView. The back
 * row simply closes the screen.
 */
package com.ellano.qrcodeapp.activity.qrcode;

import android.view.View;
import android.widget.TextView;

import com.ellano.chflibrary.base.BaseActivity;
import com.ellano.qrcodeapp.R;

public class CradActivity extends BaseActivity {

    /**
     * setData sets text on the name and phone rows without touching their visibility, but makes
     * the organisation, title, email and address rows visible only when that key is present.
     */
    private TextView tvName, tvOrg, tvWork, tvPhone, tvMailbox, tvAddress;

    @Override
    protected void initView() {
        tvName = findViewById(R.id.tv_card_name);
        tvOrg = findViewById(R.id.tv_card_org);
        tvWork = findViewById(R.id.tv_card_work);
        tvPhone = findViewById(R.id.tv_card_phone);
        tvMailbox = findViewById(R.id.tv_card_mailbox);
        tvAddress = findViewById(R.id.tv_card_address);
    }

    @Override
    protected void setData() {
        // Label indices used below are 0 name, 1 phone, 2 organisation, 3 title, 4 email and 5
        // address, so the array must hold at least six entries.
        String[] valus = getResources().getStringArray(R.array.array_card_title);
        String s = getIntent().getStringExtra(QrcodeScanActivity.INTENT_KEY_SCAN_CONTENT);
        String[] temp = s.split("\n");
        for (int i = 0; i < temp.length; i++) {
            String item = temp[i];

            // For example, "TEL:12345" splits into ["TEL", "12345"], which passes the two-part
            // check below.
            String[] itemvals = item.split(":");

            // A line that does not split into exactly two parts ends the whole method, so no later
            // line is read after it.
            if (itemvals.length != 2) {
                return;
            }

            // Keys must match exactly, including the ";TYPE=WORK" suffix; any other key is
            // skipped.
            switch (itemvals[0]) {
                case "N":
                    tvName.setText(valus[0] + " : " + itemvals[1]);
                    break;
                case "TEL":
                    tvPhone.setText(valus[1] + " : " + itemvals[1]);
                    break;
                case "ADR;TYPE=WORK":
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(valus[5] + " : " + itemvals[1]);
                    break;
                case "ORG":
                    tvOrg.setVisibility(View.VISIBLE);
                    tvOrg.setText(valus[2] + " : " + itemvals[1]);
                    break;
                case "EMAIL":
                    tvMailbox.setVisibility(View.VISIBLE);
                    tvMailbox.setText(valus[4] + " : " + itemvals[1]);
                    break;
                case "TITLE":
                    tvWork.setVisibility(View.VISIBLE);
                    tvWork.setText(valus[3] + " : " + itemvals[1]);
                    break;
            }
        }
    }

    @Override
    protected void setListener() {
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getContainerId() {
        return R.layout.ac_card;
    }
}
