/*
 * Defines the eight compass directions of the word game, each with a fixed angle in degrees. It
 * maps a measured angle in radians back to a direction and groups directions by compass half.
 */
package midea.woop.hindieng.dictionary.HindiEnglishWordFound.game;

public enum Direction {

    /**
     * Degrees run clockwise from east, so SOUTH is 90 and NORTH is 270.
     */
    EAST(0.0f),
    NORTH_EAST(315.0f),
    NORTH(270.0f),
    NORTH_WEST(225.0f),
    WEST(180.0f),
    SOUTH_WEST(135.0f),
    SOUTH(90.0f),
    SOUTH_EAST(45.0f);

    private float angle;

    Direction(float angle) {
        this.angle = angle;
    }

    // Sector boundaries are the odd multiples of PI/8, rounded to float precision
    public static Direction fromAngle(float angle) {
        if(angle <= 0.3926990032196045 && angle >= -0.3926990032196045) {
            return EAST;
        } else if(angle > 0.3926990032196045 && angle < 1.1780970096588135) {
            return NORTH_EAST;
        } else if(angle >= 1.1780970096588135 && angle <= 1.9634950160980225) {
            return NORTH;
        } else if(angle > 1.9634950160980225 && angle < 2.7488930225372314) {
            return NORTH_WEST;
        } else if(angle >= 2.7488930225372314 || angle <= -2.7488930225372314) {
            return WEST;
        } else if(angle < -1.9634950160980225 && angle > -2.7488930225372314) {
            return SOUTH_WEST;
        } else if(!(angle > -1.1780970096588135) && !(angle < -1.9634950160980225)) {
            return SOUTH;
        }
        return SOUTH_EAST;
    }

    public float getAngle() {
        return angle;
    }

    public boolean isDiagonal() {
        return (this == NORTH_EAST
                || this == SOUTH_EAST
                || this == NORTH_WEST
                || this == SOUTH_WEST);
    }

    public boolean isSouth() {
        return (this == SOUTH
                || this == SOUTH_WEST
                || this == SOUTH_EAST);
    }

    public boolean isWest() {
        return (this == WEST
                || this == NORTH_WEST
                || this == SOUTH_WEST);
    }
    public boolean isEast() {
        return (this == EAST
                || this == NORTH_EAST
                || this == SOUTH_EAST);
    }

    public boolean isNorth() {
        return (this == NORTH
                || this == NORTH_WEST
                || this == NORTH_EAST);
    }

}
