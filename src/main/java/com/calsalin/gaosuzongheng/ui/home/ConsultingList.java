/*
 * An ArrayList subtype with no members of its own, so it behaves exactly like ArrayList.
 */
package com.calsalin.gaosuzongheng.ui.home;

import java.util.ArrayList;

final class ConsultingList extends ArrayList {
}
