/*
 * Stores one solver row's coefficients as a singly linked list laid over three parallel arrays.
 * variableIds and values hold each entry, nextIndices links the entries from head, a -1 link ends
 * the list, and a -1 id marks a freed slot. A new entry is linked after the last entry seen with a
 * smaller id, so the list stays in ascending order when it already was. lastFree and full steer
 * where the next slot comes from, and all three arrays double when no slot is free. Each new entry
 * adds its variable to solverCache and bumps its usageInRowCount; removals undo this, detaching
 * only when asked.
 */
package solver;
import androidx.constraintlayout.solver.SolverVariable;
import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.ArrayRow;

import java.util.Arrays;

public class ArrayRowVariables implements ArrayRow.Variables {

    /**
     * size counts linked entries, not used slots; capacity stays equal to the array length through
     * each doubling.
     */
    public int size = 0;
    public int capacity = 8;
    public int[] variableIds = new int[capacity];
    public int[] nextIndices = new int[capacity];
    public float[] values = new float[capacity];
    public int head = -1;
    /**
     * While not full, advanced by one on each insertion and used to pick the next slot; once full,
     * the slot most recently freed.
     */
    public int lastFree = -1;
    /**
     * Set when lastFree passes the array end or, in putVariable, when size reaches the length;
     * cleared by clear and by growth.
     */
    public boolean full = false;

    public final ArrayRow solverCache;
    public final LinearSystem system;

    public ArrayRowVariables(ArrayRow solverCache, LinearSystem system) {
        this.solverCache = solverCache;
        this.system = system;
    }

    @Override
    public void clear() {
        // Every walk also stops after size steps, so a stale link cannot loop forever. Each
        // variable is detached from solverCache, then only the counters are reset, and the arrays
        // keep their old contents.
        for (int i = head, counted = 0; i != -1 && counted < size; i = nextIndices[i], counted++) {
            SolverVariable variable = this.system.variables[variableIds[i]];
            if (variable != null) {
                variable.removeFromRow(solverCache);
            }
        }
        head = -1;
        lastFree = -1;
        full = false;
        size = 0;
    }

    @Override
    public boolean hasVariable(SolverVariable variable) {
        int counted = 0;
        if (head == -1) return false;
        for (int i = head; i != -1 && counted < size; i = nextIndices[i], counted++) {
            if (variableIds[i] == variable.id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        String result = "";
        // Renders each entry as " -> value : variable" in list order.
        for (int i = head, counted = 0; i != -1 && counted < size; i = nextIndices[i], counted++) {
            result += " -> ";
            result += values[i];
            result += " : ";
            result += system.variables[variableIds[i]];
        }
        return result;
    }

    @Override
    public SolverVariable getVariable(int index) {
        // index counts list positions from head, not slots: with head at slot 3 linking to slot 0,
        // index 1 returns slot 0's variable. An index out of range gives null.
        for (int i = head, counted = 0; i != -1 && counted < size; i = nextIndices[i], counted++) {
            if (counted == index) {
                return system.variables[variableIds[i]];
            }
        }
        return null;
    }

    @Override
    public float getValueAt(int index) {
        for (int i = head, counted = 0; i != -1 && counted < size; i = nextIndices[i], counted++) {
            if (counted == index) {
                return values[i];
            }
        }
        return 0;
    }

    @Override
    public float getVariableValue(SolverVariable variable) {
        int counted = 0;
        for (int i = head; i != -1 && counted < size; i = nextIndices[i], counted++) {
            if (variableIds[i] == variable.id) {
                return values[i];
            }
        }
        // An absent variable reads as 0, the same as a zero coefficient.
        return 0;
    }

    @Override
    public void putVariable(SolverVariable variable, float value) {
        int counted = 0;
        // Setting 0 removes the entry and detaches the variable from solverCache.
        if (value == 0) {
            removeVariable(variable, true);
            return;
        }
        // An empty list always starts at slot 0.
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageInRowCount++;
            variable.addToRow(solverCache);
            size++;
            if (!full) {
                lastFree++;
                if (lastFree >= variableIds.length) {
                    full = true;
                    lastFree = variableIds.length - 1;
                }
            }
            return;
        }
        int previous = -1;
        // An existing entry is overwritten in place with no usage change; otherwise previous ends
        // on the last smaller-id entry, which is the insertion point.
        for (int i = head; i != -1 && counted < size; i = nextIndices[i], counted++) {
            if (variableIds[i] == variable.id) {
                values[i] = value;
                return;
            }
            if (variableIds[i] < variable.id) {
                previous = i;
            }
        }
        // The slot after lastFree is used while filling; when full, lastFree is used only if that
        // slot was freed. E.g. capacity 8, full, slot 5 removed: lastFree is 5 and the new entry
        // takes slot 5.
        int availableIndex = lastFree + 1;
        if (full) {
            if (variableIds[lastFree] != -1) {
                availableIndex = variableIds.length;
            } else {
                availableIndex = lastFree;
            }
        }
        // Otherwise any -1 slot is searched for, but only when there are fewer entries than slots.
        if (availableIndex >= variableIds.length) {
            if (size < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        availableIndex = i;
                        break;
                    }
                }
            }
        }
        // With no free slot, all three arrays double and the first new slot is used, e.g. length 8
        // becomes 16, the entry lands in slot 8, and lastFree ends at 8.
        if (availableIndex >= variableIds.length) {
            availableIndex = variableIds.length;
            capacity *= 2;
            full = false;
            lastFree = availableIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[availableIndex] = variable.id;
        values[availableIndex] = value;
        // Links the entry after previous, or in front of head when no smaller id was seen.
        if (previous != -1) {
            nextIndices[availableIndex] = nextIndices[previous];
            nextIndices[previous] = availableIndex;
        } else {
            nextIndices[availableIndex] = head;
            head = availableIndex;
        }
        variable.usageInRowCount++;
        variable.addToRow(solverCache);
        size++;
        if (!full) {
            lastFree++;
        }
        // A size equal to the length marks the arrays full even when lastFree lags behind.
        if (size >= variableIds.length) {
            full = true;
        }
        if (lastFree >= variableIds.length) {
            full = true;
            lastFree = variableIds.length - 1;
        }
    }

    @Override
    public float removeVariable(SolverVariable variable, boolean removeFromDefinition) {
        int counted = 0;
        // Returns the removed coefficient, or 0 when the variable is absent.
        if (head == -1) return 0;
        int previous = -1;
        for (int i = head; i != -1 && counted < size; i = nextIndices[i], counted++) {
            if (variableIds[i] == variable.id) {
                // Here previous is the immediately prior node, so unlinking bypasses just this
                // entry.
                if (i == head) {
                    head = nextIndices[i];
                } else {
                    nextIndices[previous] = nextIndices[i];
                }
                // The flag only controls detaching from solverCache; usageInRowCount drops either
                // way.
                if (removeFromDefinition) {
                    variable.removeFromRow(solverCache);
                }
                variable.usageInRowCount--;
                size--;
                // A -1 id lets the slot scan reuse this slot; when full, lastFree also points here
                // for the next insert.
                variableIds[i] = -1;
                if (full) {
                    lastFree = i;
                }
                // Freeing the slot leaves values[i] untouched, so the old coefficient can still be
                // returned.
                return values[i];
            }
            previous = i;
        }
        return 0;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public void divideByAmount(float amount) {
        // A zero amount gives infinities or NaN by float rules.
        for (int i = head, counted = 0; i != -1 && counted < size; i = nextIndices[i], counted++) {
            values[i] /= amount;
        }
    }

    @Override
    public void invert() {
        for (int i = head, counted = 0; i != -1 && counted < size; i = nextIndices[i], counted++) {
            values[i] *= -1;
        }
    }

    @Override
    public void addToVariable(SolverVariable variable, float value, boolean removeFromDefinition) {
        // Increments within 0.001 of zero are dropped, e.g. adding 0.0005 changes nothing.
        if (value > -0.001F && value < 0.001F) {
            return;
        }
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageInRowCount++;
            variable.addToRow(solverCache);
            size++;
            if (!full) {
                lastFree++;
                if (lastFree >= variableIds.length) {
                    full = true;
                    lastFree = variableIds.length - 1;
                }
            }
            return;
        }
        int previous = -1;
        int counted = 0;
        for (int i = head; i != -1 && counted < size; i = nextIndices[i], counted++) {
            // A sum inside the same band snaps to 0 and the entry is unlinked, e.g. 1.0 plus
            // -0.9995 gives 0.0005, which is stored as 0.
            if (variableIds[i] == variable.id) {
                float newValue = values[i] + value;
                if ((newValue > -0.001F && newValue < 0.001F)) {
                    newValue = 0;
                }
                values[i] = newValue;
                if (newValue == 0) {
                    if (i == head) {
                        head = nextIndices[i];
                    } else {
                        nextIndices[previous] = nextIndices[i];
                    }
                    if (removeFromDefinition) {
                        variable.removeFromRow(solverCache);
                    }
                    if (full) {
                        lastFree = i;
                    }
                    variable.usageInRowCount--;
                    size--;
                }
                return;
            }
            if (variableIds[i] < variable.id) {
                previous = i;
            }
        }
        // Slot choice and growth follow the same steps as putVariable.
        int availableIndex = lastFree + 1;
        if (full) {
            if (variableIds[lastFree] != -1) {
                availableIndex = variableIds.length;
            } else {
                availableIndex = lastFree;
            }
        }
        if (availableIndex >= variableIds.length) {
            if (size < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        availableIndex = i;
                        break;
                    }
                }
            }
        }
        if (availableIndex >= variableIds.length) {
            availableIndex = variableIds.length;
            capacity *= 2;
            full = false;
            lastFree = availableIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[availableIndex] = variable.id;
        values[availableIndex] = value;
        if (previous != -1) {
            nextIndices[availableIndex] = nextIndices[previous];
            nextIndices[previous] = availableIndex;
        } else {
            nextIndices[availableIndex] = head;
            head = availableIndex;
        }
        variable.usageInRowCount++;
        variable.addToRow(solverCache);
        size++;
        if (!full) {
            lastFree++;
        }
        if (lastFree >= variableIds.length) {
            full = true;
            lastFree = variableIds.length - 1;
        }
    }

    @Override
    public float updateFromRow(ArrayRow row, boolean removeFromDefinition) {
        // Substitutes row's definition for row.variable: the coefficient c held here for that
        // variable is read, its entry is removed, and c times each of row's coefficients is added.
        // E.g. c = 2 and row holding y:3, z:-1 adds 6 to y and -2 to z. When the variable is
        // absent, c is 0 and nothing changes.
        float value = getVariableValue(row.variable);
        removeVariable(row.variable, removeFromDefinition);
        ArrayRow.Variables vars = row.variables;
        int k = vars.getSize();
        for (int i = 0; i < k; i++) {
            SolverVariable variable = vars.getVariable(i);
            float accurateValue = vars.getVariableValue(variable);
            addToVariable(variable, accurateValue * value, removeFromDefinition);
        }
        return value;
    }
}
