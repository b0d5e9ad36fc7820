/*
 * Builds and immediately shows one of two dialogs, chosen by DialogType: a single-choice size list
 * or a rules-acceptance box. Builder collects the texts, cancel flags, listener and list, and
 * build() hands them to the constructor, which copies them before calling initSize or initRules.
 * Every value must therefore be set on the Builder before build(). In the size dialog, the row
 * picked in the adapter is kept in the static pos and passed to IClickListener on submit. In the
 * rules dialog, submit reaches the listener only once the rules row is toggled to checked.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.dialog_pro;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

public class CustomDialogPro {
    /**
     * Static, so every instance shares it; it holds the last row tapped, and initSize resets it to
     * 0.
     */
    public static int pos;
    /**
     * Static. Submit is blocked while the rules box stays unchecked.
     */
    public static boolean isUnchecked = true;
    public final DialogType dialogType;
    public final Context context;
    public Dialog dialog;
    public IClickListener iClickListener;
    public CustomTextView tvSubmit, tvCheckRules, tvDescRule;
    public ViewSwitcher vsChoose;

    /**
     * Drawable resource for the rules row's right-hand icon; initRules sets it to the unchecked
     * icon and each toggle swaps it.
     */
    public int checkIconRes = 0;
    public List<SerGetSizePatternList> selectSizeList;

    public boolean isCancelableByTouchOutSide, isCancelable;
    public String strTitle, strSubmit, strDescRules;
    public RecyclerView rvList;
    public AdapterCustomDialogPro adapterCustomDialogPro;

    /**
     * The fields are copied before the init call because initSize and initRules read isCancelable,
     * strDescRules, strSubmit and selectSizeList from them.
     */
    public CustomDialogPro(Builder builder) {
        this.context = builder.context;
        this.dialogType = builder.dialogType;
        this.strTitle = builder.strTitle;
        this.strSubmit = builder.strSubmit;
        this.strDescRules = builder.strDescRules;
        this.isCancelableByTouchOutSide = builder.isCancelableByTouch;
        this.isCancelable = builder.isCancelable;
        this.iClickListener = builder.iClickListener;
        this.selectSizeList = builder.selectSizeList;

        // Any other value, including RULES or a null type, builds the rules dialog.
        if (dialogType == DialogType.SIZE_PATTERN) {
            initSize(this.context);
        } else {
            initRules(this.context);
        }
    }

    /**
     * Needs rvList to be set already, so initSize calls it after the findViewById lookups. The
     * callback only records the position, and submit reads it later.
     */
    private void createAdapter() {

        adapterCustomDialogPro = new AdapterCustomDialogPro(context, new AdapterCustomDialogPro.IOnClickListener() {
            @Override
            public void onItemClickListener(int position) {
                pos = position;

            }
        });

        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout when notifyDataSetChanged runs on a tap.
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        adapterCustomDialogPro.setData(selectSizeList);
        rvList.setAdapter(adapterCustomDialogPro);
    }

    /**
     * Shows vsChoose child 0, undoing showLoading, which shows child 1.
     */
    public void hideLoading() {
        vsChoose.setDisplayedChild(0);
    }

    public void initRules(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rules);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Reset because isUnchecked is static: without it, an earlier dialog's ticked state would
        // let submit through without a new tick.
        isUnchecked = true;
        checkIconRes = R.drawable.ic_uncheck_rule;

        // The Builder flags default to false, so without cancelable(true) the back key does not
        // close the dialog.
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelableByTouchOutSide);

        tvSubmit = dialog.findViewById(R.id.tv_submit);
        tvCheckRules = dialog.findViewById(R.id.tv_check_rules);
        tvDescRule = dialog.findViewById(R.id.tv_desc_rule);
        vsChoose = dialog.findViewById(R.id.vs_choose);

        tvSubmit.setOnClickListener(v -> {
            // While the rules row is unchecked, submit only shakes that row and the listener is
            // not called.
            if (isUnchecked) {
                tvCheckRules.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));

            } else {

                // The listener receives the dialog so it can dismiss it, because this class never
                // calls dismiss itself.
                iClickListener.onSubmitClickListener(dialog);

            }

        });

        tvDescRule.setText(strDescRules);

        tvCheckRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUnchecked) {
                    checkIconRes = R.drawable.ic_check_rule;
                    isUnchecked = false;
                } else {
                    checkIconRes = R.drawable.ic_uncheck_rule;
                    isUnchecked = true;
                }

                // Only the right-hand drawable is set, and the left, top and bottom ones are
                // cleared.
                tvCheckRules.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(checkIconRes), null);


            }
        });

        // Shown last, after every view is bound and every listener is set.
        dialog.show();

    }

    public void initSize(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_list);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelableByTouchOutSide);

        tvSubmit = dialog.findViewById(R.id.tv_submit);
        vsChoose = dialog.findViewById(R.id.vs_choose);

        rvList = dialog.findViewById(R.id.rv_list);
        // Reset on each build because pos is static: a new list starts at its first row, which the
        // adapter shows checked.
        pos = 0;

        tvSubmit.setText(strSubmit);

        // Called after rvList is looked up and pos is reset, so the adapter attaches to the
        // inflated list.
        createAdapter();

        tvSubmit.setOnClickListener(v -> {
            // Sends pos as it is at tap time. With no tap it stays 0, matching the row the adapter
            // marks checked on first bind.
            iClickListener.onSubmitClickListener(pos, dialog);
        });

        dialog.show();
    }

    public void showLoading() {
        vsChoose.setDisplayedChild(1);
    }

    /**
     * Each dialog calls only one overload: the size dialog uses the (pos, dialog) form and the
     * rules dialog uses the (dialog) form, but an implementer must supply both.
     */
    public interface IClickListener {
        void onSubmitClickListener(int pos, Dialog dialog);

        void onSubmitClickListener(Dialog dialog);
    }

    public enum DialogType {

        SIZE_PATTERN, RULES

    }

    /**
     * Only context and type are required. The other fields stay null or false unless their setters
     * are called.
     */
    public static class Builder {
        public final DialogType dialogType;
        public final Context context;
        public String strSubmit, strTitle, strDescRules;

        public boolean isCancelableByTouch, isCancelable;
        public IClickListener iClickListener;
        public List<SerGetSizePatternList> selectSizeList;

        public Builder(Context context, DialogType dialogType) {
            this.context = context;
            this.dialogType = dialogType;
        }

        /**
         * Building also shows the dialog, since the constructor ends in initSize or initRules,
         * which both call show().
         */
        public CustomDialogPro build() {
            return new CustomDialogPro(this);
        }

        public Builder cancelable(boolean val) {
            isCancelable = val;
            return this;
        }

        public Builder cancelableByTouch(boolean val) {
            isCancelableByTouch = val;
            return this;
        }

        public Builder clickListener(IClickListener iClickListener) {
            this.iClickListener = iClickListener;
            return this;
        }

        public Builder descRules(String desc) {
            this.strDescRules = desc;
            return this;
        }

        public Builder selectSizeList(List<SerGetSizePatternList> selectSizeLi) {
            this.selectSizeList = selectSizeLi;
            return this;
        }

        public Builder submit(String submit) {
            this.strSubmit = submit;
            return this;
        }

        public Builder title(String title) {
            this.strTitle = title;
            return this;
        }

    }
}
