package com.galnotia.locationlib.ble;

import com.galnotia.locationlib.bean.Position;

/**
 * 定位回调：code 0 定位成功，1 尚无定位或距离过远，2 站点数据加载失败，4 无扫描数据或无站点
 */
public interface PositionListener2 {
    void onPositionChange(Position position, float direction, int code);
}
