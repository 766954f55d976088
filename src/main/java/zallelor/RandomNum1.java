package zallelor;

import java.util.Random;

class RandomNum1 extends Random {

    public RandomNum1() {
    }

    public int next(int lowerLimit, int upperLimit) {
        // draws 7-bit values until one lies within the limits
        int number = super.next(7);
        // Loops forever unless some value in 0..127 lies within both limits.
        while (number < lowerLimit || number > upperLimit) {
            number = super.next(7);
        }
        return number;
    }
}
