/*
 * Receives SettingCarActivity's network results on the handler's thread and keeps carList,
 * carAdapter and the list and empty views in step. carList is shared with CarListAdapter, so every
 * change to it is followed by a notify or a new adapter. Codes 32, 33, 40 and 41 carry no row
 * index, so switchPosition and deletePosition must still name the row the request was for when the
 * reply arrives.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.controller.bean.brand.CarInfoResBean;

/**
 * 车辆管理页的网络结果：8/9 车辆列表，10/11 关闭服务（解约），12/13 修改品牌车系，
 * 32/33 开通服务，40/41 删除车辆
 */
final class CarHandler extends Handler {
    private SettingCarActivity activity;

    CarHandler(SettingCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 8:
                activity.loadingRelative.setVisibility(View.GONE);
                // The list is cleared before the refill, so a reply replaces rather than appends;
                // a null data list leaves it empty and shows the add-car view.
                activity.carList.clear();
                CarInfoResBean bean = (CarInfoResBean) msg.obj;
                if (bean.getData() != null) {
                    activity.carList.addAll(bean.getData());
                }
                // The adapter is created on the first reply only; later replies reuse it and just
                // notify.
                if (activity.carAdapter == null) {
                    activity.carAdapter = new CarListAdapter(activity);
                    activity.recycleView.setAdapter(activity.carAdapter);
                } else {
                    activity.carAdapter.notifyDataSetChanged();
                }
                showList();
                break;
            case 9:
                activity.loadingRelative.setVisibility(View.GONE);
                // A null obj falls back to the fixed text.
                Toast.makeText(activity, msg.obj != null ? msg.obj.toString() : "获取车辆信息失败", Toast.LENGTH_SHORT).show();
                break;
            case 10:
            case 12:
                // 解约或修改成功后重新拉取列表
                new Thread(new QueryCarTask(activity)).start();
                break;
            case 11:
                Toast.makeText(activity, "关闭服务失败", Toast.LENGTH_SHORT).show();
                break;
            case 13:
                Toast.makeText(activity, "修改车辆信息失败", Toast.LENGTH_SHORT).show();
                break;
            case 32:
                // pendingEnable 仍为 true，选中行重绑时开关打开
                activity.carAdapter.setSelectedPosition(activity.switchPosition);
                activity.carAdapter.notifyDataSetChanged();
                break;
            case 33:
                // Unlike 32, pendingEnable is cleared before the rebind.
                activity.pendingEnable = false;
                activity.carAdapter.setSelectedPosition(activity.switchPosition);
                activity.carAdapter.notifyDataSetChanged();
                SettingCarActivity.showAlertDialog(activity, msg.obj != null ? msg.obj.toString() : "开通服务失败", "开通失败", activity.switchPosition, false);
                break;
            case 40:
                // remove(int) drops the row at deletePosition; e.g. with three cars and
                // deletePosition 1, the third car moves to index 1.
                activity.carList.remove(activity.deletePosition);
                activity.carAdapter.notifyDataSetChanged();
                // showList runs after the removal, so deleting the last car switches to the
                // add-car view.
                showList();
                break;
            case 41:
                SettingCarActivity.showAlertDialog(activity, msg.obj != null ? msg.obj.toString() : "删除车辆失败", "删除失败", activity.deletePosition, false);
                break;
            default:
                break;
        }
    }

    // 有车显示列表，没车显示添加车辆
    private void showList() {
        boolean empty = activity.carList.isEmpty();
        activity.listRelative.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.addRelative.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
