/*
 * Shows a list of car beans in a vertical RecyclerView. The list comes in through the constructor,
 * and the view built in onCreateView is the RecyclerView itself. onActivityCreated then attaches a
 * LinearLayoutManager and a RecyclerViewAdapter once the activity exists.
 */
package vway.me.zxfamily.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import vway.me.zxfamily.R;
import vway.me.zxfamily.adapter.RecyclerViewAdapter;
import vway.me.zxfamily.model.bean.CarListBean;

@SuppressLint("ValidFragment")
public class ListFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private List<CarListBean.DataBean.CarsBean> carList;
    /**
     * When the framework recreates the fragment with this no-argument constructor, carList stays
     * null and no adapter is set.
     */
    public ListFragment(){}

    public ListFragment(List<CarListBean.DataBean.CarsBean> carList) {
        this.carList = carList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, because the inflated view is cast straight to
        // it. Passing false leaves it unattached, since the fragment manager adds it.
        mRecyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);

        return mRecyclerView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (carList!=null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
            mRecyclerView.setAdapter(new RecyclerViewAdapter(getActivity(),carList));
        }
    }
}
