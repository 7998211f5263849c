package com.selrotro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Rotary wheel with one equal slice per entry, clockwise from the top in the order added. A drag
 * turns it; on release it settles with the slice under the top marker centred, and the listener
 * hears of the entry there when it is another than before.
 */
public class SelroTro extends View {

    private final List<RotaryWheelMenuEntry> entries = new ArrayList<RotaryWheelMenuEntry>();
    private final List<Drawable> icons = new ArrayList<Drawable>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path marker = new Path();
    /** Hue, saturation and value of the slice being drawn; the hue changes per slice. */
    private final float[] hsv = { 0, 0.5f, 1f };
    private SelroTroListener listener;
    /** Clockwise turn of the wheel, in degrees. */
    private float rotation;
    /** Finger angle around the centre at the last touch event, in degrees clockwise. */
    private double lastAngle;
    private int selected;

    public SelroTro(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void addMenuEntry(RotaryWheelMenuEntry entry) {
        entries.add(entry);
        icons.add(getContext().getDrawable(entry.getIcon()));
        invalidate();
    }

    public void setSelroTroListener(SelroTroListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        float sweep = 360f / entries.size();
        int iconSize = (int) (r / 6), iconTop = (int) (cy - r * 0.55f);
        paint.setTextSize(r / 9);
        for (int i = 0; i < entries.size(); i++) {
            canvas.save();
            // Slice i is centred on the angle i * sweep, clockwise from the top.
            canvas.rotate(rotation + i * sweep, cx, cy);
            hsv[0] = i * sweep;
            paint.setColor(Color.HSVToColor(hsv));
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90 - sweep / 2, sweep, true, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(entries.get(i).getLabel(), cx, cy - r * 0.75f, paint);
            icons.get(i).setBounds((int) cx - iconSize / 2, iconTop, (int) cx + iconSize / 2, iconTop + iconSize);
            icons.get(i).draw(canvas);
            canvas.restore();
        }
        marker.reset();
        marker.moveTo(cx - r / 12, cy - r);
        marker.lineTo(cx + r / 12, cy - r);
        marker.lineTo(cx, cy - r * 0.85f);
        marker.close();
        canvas.drawPath(marker, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastAngle = angle;
                return true;
            case MotionEvent.ACTION_MOVE:
                rotation += (float) Math.IEEEremainder(angle - lastAngle, 360);
                lastAngle = angle;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Centres the slice under the marker and tells the listener when its entry has changed. */
    private void settle() {
        float sweep = 360f / entries.size();
        int slices = Math.round(rotation / sweep);
        rotation = slices * sweep;
        invalidate();
        // A clockwise turn of k slices brings entry (n - k) mod n under the marker.
        int index = Math.floorMod(-slices, entries.size());
        if (index == selected) return;
        selected = index;
        RotaryWheelMenuEntry entry = entries.get(index);
        if (listener != null) listener.onMenuEntryChanged(entry);
        entry.menuActiviated();
    }
}
