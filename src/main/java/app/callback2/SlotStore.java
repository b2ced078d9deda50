/*
 * Tracks occupancy by integer mask: query with isOccupied, mark with setOccupied.
 */
package app.callback2;

public interface SlotStore {

    boolean isOccupied(int slotMask);

    void setOccupied(int slotMask);
}
