/*
 * A single-method callback that receives each scan cycle's beacon list.
 */
package unnamed;

import com.galnotia.locationlib.bean.ScanData;

import java.util.List;

/**
 * BeaconScanner 每个扫描周期交出扫到的信标
 */
public interface ScanListener {
    void onScanData(List<ScanData> scanBuffer);
}
