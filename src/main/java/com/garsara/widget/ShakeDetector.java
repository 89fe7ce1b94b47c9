/*
 * Reports shakes from the accelerometer. The constructor registers at once, and readings keep
 * arriving until unregister is called. onSensorChanged samples at most every 50 ms, turns the
 * change since the previous sample into a speed figure, passes it to the listener, and calls
 * onShake when it reaches 5000.
 */
package com.garsara.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇晃监听器
 */
public class ShakeDetector implements SensorEventListener {

    private Context context;

    // 速度阈值（表示判定为摇晃的最低值）
    private static final int SHAKE_THRESHOLD = 5000;

    // 传感器管理对象
    private SensorManager sensorManager;

    // 传感器对象
    private Sensor accelerometer;

    // 记录最后更新的时间（避免频繁监听）
    private long lastUpdateTime;

    // 每次事件的间隔时间
    private final static int MIN_INTERVAL = 50;

    // x、y、z 三轴向的上次更新值
    private float lastX, lastY, lastZ;

    // 摇晃监听接口
    private ShakeListener listener;

    /**
     * 构造
     *
     * @param context 上下文对象（用于注册传感器）
     */
    public ShakeDetector(Context context) {
        this.context = context;
        register();
    }

    /**
     * 注册传感器
     */
    public void register() {
        // With no sensor service or no accelerometer, nothing is registered and no callbacks
        // arrive.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (accelerometer != null) {
            // 注册传感事件（给 SensorManager 注册一个监听器）
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * 反注册传感器
     */
    public void unregister() {
        // Relies on the sensorManager obtained by register.
        sensorManager.unregisterListener(this);
    }

    /**
     * 设置监听
     *
     * @param listener listener
     */
    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public interface ShakeListener {

        /**
         * 摇晃
         */
        void onShake();

        /**
         * 加速度更新回调
         *
         * @param speed speed
         */
        void onSpeedChanged(double speed);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 现在检测时间
        long currentTime = System.currentTimeMillis();
        // 两次检测的时间间隔
        long timeInterval = currentTime - lastUpdateTime;
        // 判断是否达到了检测时间间隔
        if (timeInterval < MIN_INTERVAL) return;
        // 现在的时间变成lastUpdate时间
        lastUpdateTime = currentTime;
        // 获取x,y,z坐标
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // 获取x,y,z的变化值
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        // 将现在的坐标变成last坐标
        lastX = x;
        lastY = y;
        lastZ = z;

        // 计算加速度
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;

        // Samples taken before a listener is set still update the saved values.
        if (listener != null) {
            // 加速度速度更新回调
            listener.onSpeedChanged(speed);
            // 达到速度阀值
            if (speed >= SHAKE_THRESHOLD) {
                // 摇晃事件
                listener.onShake();
            }
        }
    }
}
