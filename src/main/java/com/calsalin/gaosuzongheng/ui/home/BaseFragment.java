package com.calsalin.gaosuzongheng.ui.home;

import android.support.v4.app.Fragment;

/**
 * 首页、个人中心等页面Fragment的基类
 */
public class BaseFragment extends Fragment {
}
