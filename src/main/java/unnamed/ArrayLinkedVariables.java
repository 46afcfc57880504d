/*
 * Holds a solver row as an array of Variable references plus a constant, where each Variable
 * carries nine coefficients in values and index 8 holds the highest strength. pickPivotColumn
 * scans the row for an entering variable, and updateFromRow substitutes another row's defining
 * variable into this one. addVariable and removeVariable keep the array and each variable's
 * inBasis flag in step. The cursor holder is reused as scratch, with its first slot pointed at
 * each variable in turn.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayLinkedVariables extends LinearRow {
    public Variable[] variables;
    public int size;
    public TaggedHolder2 cursor;
    public Variable[] sortBuffer;

    public ArrayLinkedVariables(SolverCache cache) {
        super(cache);
    }

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }

    @Override
    public final String toString() {
        // The text lists the constant, then each variable as rendered by cursor after its first
        // slot is set to that variable.
        String str = " goal -> (" + constant + ") : ";
        TaggedHolder2 cursor = this.cursor;
        for (int i = 0; i < size; i++) {
            cursor.first = variables[i];
            str += cursor + " ";
        }
        return str;
    }

    @Override
    public final Variable pickPivotColumn(boolean[] posOnlyVars) {
        float v;
        int pickPosition = -1;
        outer: for (int i = 0; i < size; i++) {
            Variable var = this.variables[i];
            // Variables whose id is flagged in posOnlyVars are never candidates.
            if (posOnlyVars[var.id]) {
                continue;
            }
            cursor.first = var;
            // For the first candidate, the coefficients are read from index 8 down; e.g. values[8]
            // = 0 and values[7] = -2 picks it, values[8] = 1 rejects it, and all nine zero rejects
            // it once j passes 0.
            if (pickPosition == -1) {
                // Picked only if the highest non-zero strength is negative.
                for (int j = 8; ; j--) {
                    if (j < 0) {
                        continue outer;
                    }
                    v = ((Variable) cursor.first).values[j];
                    if (v > 0f) {
                        continue outer;
                    }
                    if (v < 0f) {
                        break;
                    }
                }
            } else {
                // Picked only if it is strictly smaller than the current pick.
                Variable pivot = this.variables[pickPosition];
                // The candidate and the current pick are compared from index 8 down, and the first
                // differing coefficient decides; e.g. -3 against -1 at index 8 replaces the pick,
                // and nine equal coefficients keep the earlier one.
                for (int j = 8; ; j--) {
                    if (j < 0) {
                        continue outer;
                    }
                    float checkv = pivot.values[j];
                    float ownv = ((Variable) cursor.first).values[j];
                    if (ownv == checkv) {
                        continue;
                    }
                    if (ownv < checkv) {
                        break;
                    }
                    continue outer;
                }
            }
            pickPosition = i;
        }

        // Null means no candidate had a negative leading coefficient.
        if (pickPosition == -1) {
            return null;
        }
        return this.variables[pickPosition];
    }

    @Override
    public final void updateFromRow(LinearSystem system, LinearRow row, boolean rhsappend) {
        Variable variable = row.variable;
        // A row with no defining variable has nothing to substitute, so this row is left
        // untouched.
        if (variable == null) {
            return;
        }

        float[] rowvalues = variable.values;
        RowVariables vars = row.rowVariables;
        int rowsize = vars.getSize();
        for (int i = 0; i < rowsize; i++) {
            Variable r = vars.getVariable(i);
            float v = vars.getValue(i);
            cursor.first = r;
            // For a variable already in the row, the scaled coefficients are added in, and any sum
            // whose magnitude is below 0.0001 snaps to zero (e.g. 0.5 + -0.50005 becomes 0). If
            // all nine end up zero, the variable is removed from the row held in cursor.second.
            if (r.inBasis) {
                boolean check = true;
                for (int j = 0; j < 9; j++) {
                    float[] values = ((Variable) cursor.first).values;
                    values[j] = values[j] + (rowvalues[j] * v);
                    if (Math.abs(values[j]) < 0.0001f) {
                        ((Variable) cursor.first).values[j] = 0f;
                    } else {
                        check = false;
                    }
                }
                if (check) {
                    ((ArrayLinkedVariables) cursor.second).removeVariable((Variable) cursor.first);
                }
            } else {
                // For a variable not yet in the row, its coefficients are overwritten with the
                // scaled ones, tiny products are zeroed, and then it is added.
                float a;
                for (int k = 0; k < 9; k++) {
                    a = rowvalues[k];
                    if (a != 0f) {
                        a = a * v;
                        if (Math.abs(a) < 0.0001f) {
                            a = 0f;
                        }
                        ((Variable) cursor.first).values[k] = a;
                    } else {
                        ((Variable) cursor.first).values[k] = 0f;
                    }
                }
                addVariable(r);
            }
            constant += (row.constant * v);
        }
        // Once it has been replaced by its definition, the substituted variable leaves this row,
        // which also clears its inBasis flag.
        this.removeVariable(variable);
    }

    public final void addVariable(Variable var) {
        int newSize = size + 1;
        Variable[] vars = this.variables;
        int len = vars.length;
        // When full, capacity doubles; e.g. length 4 with size 4 grows to 8, and sortBuffer is
        // resized to 16.
        if (newSize > len) {
            variables = Arrays.copyOf(vars, len * 2);
            sortBuffer = Arrays.copyOf(variables, variables.length * 2);
        }
        variables[size] = var;
        size++;
        Variable last = size > 1 ? variables[size - 2] : var;
        if (size > 1 && last.id > var.id) {
            for (int i = 0; i < size; i++) {
                sortBuffer[i] = variables[i];
            }

            Arrays.sort(sortBuffer, 0, size, new ComparatorByName((byte) 29));

            for (int i = 0; i < size; i++) {
                variables[i] = sortBuffer[i];
            }
        }
        // Only here is inBasis set to true, and removeVariable is the only place that clears it.
        var.inBasis = true;
        var.attach(this);
    }

    public final void removeVariable(Variable var) {
        // Only the first matching reference is removed, and later entries shift left to keep their
        // order; a variable that is not present leaves the row unchanged.
        for (int i = 0; i < size; i++) {
            if (variables[i] == var) {
                for (int j = i; j < size - 1; j++) {
                    variables[j] = variables[j + 1];
                }
                size--;
                var.inBasis = false;
                return;
            }
        }
    }
}
