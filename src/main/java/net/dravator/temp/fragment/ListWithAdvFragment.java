package net.dravator.temp.fragment;

import android.support.v4.app.Fragment;

/**
 * The list page with adverts whose host passes on its own resume and pause to it. Nothing in the
 * app routes to it, so it shows nothing of its own.
 */
public class ListWithAdvFragment extends Fragment {
}
