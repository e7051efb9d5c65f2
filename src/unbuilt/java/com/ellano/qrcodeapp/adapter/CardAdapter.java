package com.ellano.qrcodeapp.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.ellano.qrcodeapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the text typed into each row. contents holds one string per row, indexed by adapter
 * position.
 */
public class CardAdapter extends MyBaseAdapter<String> {
    private List<String> contents = new ArrayList<>();

    public CardAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        // Pre-fills contents with one empty string per row so the watcher's contents.set(i, ...)
        // has a slot to replace. set on a shorter list throws IndexOutOfBoundsException.
        for (int i = 0; i < datas.size(); i++) {
            contents.add(i, "");
        }
    }

    @Override
    public void bindViewHolder(MyBaseViewHolder holder, String itemData, int position) {
        EditText editText = holder.findViewById(R.id.et_input_card_text);
        // A field gets its one watcher on its first bind; it reads the row from the tag, so it
        // also serves the rows the field is bound to later.
        if (editText.getTag() == null) {
            editText.addTextChangedListener(new ATextWatcher(editText));
        }
        // The tag carries the row position that ATextWatcher reads back to pick its slot in
        // contents. The field then shows this row's own text, whole, not the text of the row it
        // showed before: the previous row's length limit is cleared first.
        editText.setTag(position);
        editText.setFilters(new InputFilter[0]);
        editText.setText(contents.get(position));
        editText.setSingleLine(true);
        // Row 0 accepts at most 10 characters. Row 1 accepts at most 13 digits. Other rows take
        // plain text with no limit, whatever row the field showed before.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        if (position == 0) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(10);
            InputFilter[] filters = {lengthFilter};
            editText.setFilters(filters);
        }
        if (position == 1) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(13);
            InputFilter[] filters = {lengthFilter};
            editText.setFilters(filters);
        }
        TextView textView = holder.findViewById(R.id.tv_card_name);
        textView.setText(itemData);
        // Rows 0 and 1 get a red asterisk appended through HTML markup.
        if (position == 0 || position == 1) {
            textView.setText(Html.fromHtml(itemData + "<font color='#FF0000'>*</font>"));
        }
    }

    public List<String> getContents() {
        return contents;
    }

    class ATextWatcher implements TextWatcher {
        EditText etContent;

        public ATextWatcher(EditText etContent) {
            this.etContent = etContent;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The position is read from the tag when the text changes, not captured at bind time.
            int i = (int) etContent.getTag();
            contents.set(i, s.toString());
        }
    }
}
