/*
 * Detects steps from accelerometer readings and sets is_Acc once enough closely spaced steps have
 * been seen. Each accelerometer event is reduced to its vector magnitude and passed to
 * DetectorNewStep, which asks DetectorPeak whether the previous sample was a peak. A peak counts
 * as a step when it comes at least 250 ms after the last accepted peak and the peak-to-valley
 * swing reaches the adaptive threshold. Peak_Valley_Thread derives that threshold from the last
 * four swings. IsRun records that events have arrived.
 */
package vway.me.zxfamily.charge.map;

import android.hardware.SensorListener;
import android.hardware.SensorManager;

public class Acc implements SensorListener {

	// gravityOld用于存放前一次的加速度大小,gravityNew用于存放最近一次的加速度大小
	private float gravityNew = (float) 0.0;
	private float gravityOld = (float) 0.0;
	// 初始化timeOfThisPeak，timeOfLastPeak,timeOfNow这三个临时变量
	private long timeOfThisPeak = 0;
	private long timeOfLastPeak = 0;
	private long timeOfNow = 0;
	// 声明peakOfWave波峰，valleyOfWave波谷用于后面存放波峰和波谷的值
	private float peakOfWave = 0;
	private float valleyOfWave = 0;
	// 动态阈值
	private float ThreadValue = (float) 2.0;
	// 初始阀值设定
	private final float initialValue = (float) 1.3;
	// 初始化isDirectionUp是一个bool型变量，lastStatus也是一个bool型变量
	private boolean lastStatus = false;
	private boolean isDirectionUp = false;
	// 初始化continueUpCount 和 continueUpFormerCount 两个int型变量
	private int continueUpCount = 0;
	private int continueUpFormerCount = 0;

	public boolean is_Acc = false;
	private int tempCount = 0;
	final private int valueNum = 4;
	private float[] tempValue = new float[valueNum];
	// 计算点数
	private int CountValue = 0;

	public boolean IsRun = false;

	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(int sensor, float[] values) {
		 IsRun = true;
		if (sensor == SensorManager.SENSOR_ACCELEROMETER) {
			// 思路是这样的：把三个方向的加速度的平方加起来然后开方，这样就得到了现在的加速度大小,然后与前一个保存的加速度大小相减，这样就得到了加速度大小的变化情况，然后根据这个变化情况来判断得
			// 出用户运动的时候大腿摆动所产生的加速度的大小变化情况
			gravityNew = (float) Math.sqrt(values[0] * values[0] + values[1]
					* values[1] + values[2] * values[2]);
			DetectorNewStep(gravityNew);
		}

	}

	/*
	 * 检测步子，并开始计步 1.传入sersor中的数据 2.如果检测到了波峰，并且符合时间差以及阈值的条件，则判定为1步
	 * 3.符合时间差条件，波峰波谷差值大于initialValue，则将该差值纳入阈值的计算中
	 */
	public void DetectorNewStep(float values) {
		// A zero previous value means no sample yet, so the first reading only primes gravityOld.
		if (gravityOld == 0) {
			gravityOld = values;
		} else {
			if (DetectorPeak(values, gravityOld)) {
				timeOfLastPeak = timeOfThisPeak;
				timeOfNow = System.currentTimeMillis();

				if (timeOfNow - timeOfLastPeak >= 250
						&& (peakOfWave - valleyOfWave) >= ThreadValue) {
					// 此处相当于有效计步
					timeOfThisPeak = timeOfNow;

					// The very first accepted peak is measured from time 0, so it always resets
					// CountValue to 0. is_Acc therefore becomes true on the fifth accepted peak
					// when the gaps are at most 40 s, and this class never clears it.
					if (timeOfNow - timeOfLastPeak > 40000) {
						CountValue = 0;
					} else {
						CountValue++;
					}
					
					if (CountValue >= 4) {
						is_Acc = true;
					}

				}
				// Swings from 1.3 up to the threshold still update the threshold, so a lower
				// threshold can be re-learned. This check uses the same timeOfLastPeak as the one
				// above.
				if (timeOfNow - timeOfLastPeak >= 250
						&& (peakOfWave - valleyOfWave) >= initialValue) {
					timeOfThisPeak = timeOfNow;

					// 阈值的重新计算
					ThreadValue = Peak_Valley_Thread(peakOfWave - valleyOfWave);

				}
			}
			gravityOld = values;
		}
	}

	/*
	 * 检测波峰 以下四个条件判断为波峰： 1.目前点为下降的趋势：isDirectionUp为false
	 * 2.之前的点为上升的趋势：lastStatus为true 3.到波峰为止，持续上升大于等于4次
	 * 4.或者波峰值在20到40之间 记录波谷值 1.观察波形图，可以发现在出现步子的地方，波谷的下一个就是波峰，有比较明显的特征以及差值
	 * 2.所以要记录每次的波谷值，为了和下次的波峰做对比
	 */
	public boolean DetectorPeak(float newValue, float oldValue) {
		lastStatus = isDirectionUp;
		if (newValue >= oldValue) {
			isDirectionUp = true;
			continueUpCount++;
		} else {
			continueUpFormerCount = continueUpCount;
			continueUpCount=0;
			isDirectionUp = false;
		}

		// For example, with samples 9, 10, 11, 12, 13 then 11, four rises end at 13, so 13 becomes
		// the peak. A turn from falling to rising records the valley instead.
		if (!isDirectionUp && lastStatus
				&& (continueUpFormerCount >= 4 || (oldValue >= 20) && (oldValue <= 40))){
			peakOfWave = oldValue;
			return true;
		} else if (!lastStatus && isDirectionUp) {
			valleyOfWave = oldValue;
			return false;
		} else {
			return false;
		}
	}

	// 阈值的计算
	// 1.通过缓冲加速度数组对峰谷的差值进行存储
	// 2.取平均值
	// 3.平均值按区间映射为阈值
	public float Peak_Valley_Thread(float value) {
		float tempThread = ThreadValue;
		// The first four swings only fill the window, and the current threshold is returned. After
		// that, the average of the stored four is mapped, then the window shifts and the new swing
		// is appended.
		if (tempCount < valueNum) {
			tempValue[tempCount] = value;
			tempCount++;
		} else {
			tempThread = averageValue(tempValue, valueNum);
			for (int i = 1; i < valueNum; i++) {
				// 如果用作数组，就只能还用原来的方法填充数据，否则实际上会把temp原有数据覆盖
				tempValue[i - 1] = tempValue[i];

			}
			tempValue[valueNum - 1] = value;
		}

		return tempThread;

	}

	public float averageValue(float value[], int n) {
		float ave = 0;
		for (int i = 0; i < n; i++) {
			ave += value[i];
		}
		ave = ave / valueNum;
		// For example, swings of 5, 6, 7 and 8 average 6.5, which maps to 2.3.
		if (ave >= 8) {
			ave = (float) 4.3;
		} else if (ave >= 7 && ave < 8) {
			ave = (float) 3.3;
		} else if (ave >= 4 && ave < 7) {
			ave = (float) 2.3;
		} else if (ave >= 3 && ave < 4) {
			ave = (float) 2.0;
		} else {
			ave = (float) 1.3;
		}
		return ave;
	}

}
