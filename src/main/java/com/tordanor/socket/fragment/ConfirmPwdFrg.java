/*
 * Password page of a view-pager flow that either registers a new account or resets a forgotten
 * password. The user types the password twice, and the submit handler checks that the two match
 * and that the length after trimming is 6 to 20. It then takes one of two paths: a reset, if a
 * FindPhonePWDFrg was supplied or found, using the session from an earlier verification, or a
 * registration built from the phone-number page's type, account text and code. Only the title
 * survives re-creation; the pager and sibling pages are found again in onCreateView.
 */
package com.tordanor.socket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.ViewCommonViewPager;
import com.tordanor.socket.data.GlobalVars;
import com.gl.RegisterInfo;

/**
 * 确认密码
 */

public class ConfirmPwdFrg extends Fragment {
    View view;
    private ViewCommonViewPager viewpager;
    private FindPhonePWDFrg findPhonePWDFrg;
    private EditText psw;
    private EditText pswAgain;
    private View next;
    private RegisterInfo rgInfo;
    private String title;
    /**
     * Supplies the account, type and code on the registration path; it is used only when
     * findPhonePWDFrg is null.
     */
    InputPhoneNumber inputPhoneNumber;

    /**
     * Used by the system on re-creation; onCreateView then takes the pager from its container,
     * findPhonePWDFrg or inputPhoneNumber from the pages beside it and the title from the saved
     * state.
     */
    public ConfirmPwdFrg() {
    }

    /**
     * Only the title is saved; the pager and sibling fragments are looked up again on re-creation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
    }

    /**
     * Registration path: findPhonePWDFrg stays null, so submit builds a RegisterInfo.
     */
    public ConfirmPwdFrg(ViewCommonViewPager viewpager,
            InputPhoneNumber inputPhoneNumber) {
        this.inputPhoneNumber = inputPhoneNumber;
        this.viewpager = viewpager;
    }

    /**
     * Reset path: a non-null findPhonePWDFrg makes submit call userResetPasswd.
     */
    public ConfirmPwdFrg(ViewCommonViewPager viewpager,
            FindPhonePWDFrg findPhonePWDFrg, String title) {
        this.viewpager = viewpager;
        this.findPhonePWDFrg = findPhonePWDFrg;
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.register_step_three, null);
        // A null pager means the system re-created this page with the no-argument constructor, so
        // the container is taken as the pager and the sibling pages are found among the parent
        // manager's fragments.
        if (viewpager == null) {
            viewpager = (ViewCommonViewPager) container;
            for (Fragment f : getParentFragmentManager().getFragments()) {
                if (f instanceof FindPhonePWDFrg) findPhonePWDFrg = (FindPhonePWDFrg) f;
                if (f instanceof InputPhoneNumber) inputPhoneNumber = (InputPhoneNumber) f;
            }
            title = savedInstanceState.getString("title");
        }

        psw = view.findViewById(R.id.etPwd);
        pswAgain = view.findViewById(R.id.etRepwd);

        // An empty or missing title leaves the layout's own title text in place.
        if (title != null && !title.equals("")) {
            ((TextView) view.findViewById(R.id.regist_title)).setText(title);
        }
        // This finish listener is replaced further down by the one that moves to page 0, since a
        // view keeps only its last click listener.
        view.findViewById(R.id.back_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
        view.findViewById(R.id.rl_back_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });

        next = view.findViewById(R.id.btn_submit);
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The match check runs first, so by the length checks both fields are equal after
                // trimming. For example, "abc12" typed twice passes the match, then fails with
                // length 5 < 6 and shows the too-short message.
                if (!psw.getText().toString().trim()
                        .equals(pswAgain.getText().toString().trim())) {
                    Toast.makeText(getActivity(),
                            R.string.text_input_psw_no_difference,
                            Toast.LENGTH_SHORT).show();
                    return;
                } else if (psw.getText().toString().trim().length() < 6
                        || pswAgain.getText().toString().trim().length() < 6) {
                    Toast.makeText(getActivity(),
                            R.string.text_input_psw_length_small_,
                            Toast.LENGTH_SHORT).show();
                    return;
                } else if (psw.getText().toString().trim().length() > 20
                        || pswAgain.getText().toString().trim().length() > 20) {
                    Toast.makeText(getActivity(),
                            R.string.text_input_psw_length_big_,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The choice of reset or registration rests only on whether findPhonePWDFrg is
                // set.
                if (findPhonePWDFrg != null) {

                    // The session comes from GlobalVars.mUserData.userVerifyPasswdvcAckInfo, so
                    // that verification result must already be stored.
                    GlobalVars.mUserHandle.userResetPasswd(pswAgain.getText()
                            .toString().trim(), GlobalVars.mUserData.userVerifyPasswdvcAckInfo.mSession, GlobalVars.companyType);

                } else {
                    // The account text is passed untrimmed while the password is trimmed.
                    rgInfo = new RegisterInfo(inputPhoneNumber.type,
                            inputPhoneNumber.getUser().getText().toString(),
                            pswAgain.getText().toString().trim(),
                            inputPhoneNumber.Code,
                            GlobalVars.languageType,
                            GlobalVars.companyType);

                    GlobalVars.mUserHandle.userRegister(rgInfo);

                }

            }
        });

        // This replaces the earlier finish listener on back_btn, so that button returns to the
        // first page; rl_back_btn still finishes the activity.
        view.findViewById(R.id.back_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(0);
                    }
                });

        // The same EditText as psw, so clearing it empties the first password field.
        final TextView etPwd = view.findViewById(R.id.etPwd);
        view.findViewById(R.id.img_cancel_pwd_input).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etPwd.setText("");
                    }
                });
        final TextView etRepwd = view.findViewById(R.id.etRepwd);
        view.findViewById(R.id.img_cancel_repwd_input).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etRepwd.setText("");
                    }
                });

        return view;
    }

}
