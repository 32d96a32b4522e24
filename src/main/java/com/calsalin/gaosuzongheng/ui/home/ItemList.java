/*
 * Raw ArrayList subtype that adds no fields or behaviour of its own.
 */
package com.calsalin.gaosuzongheng.ui.home;

import java.util.ArrayList;

final class ItemList extends ArrayList {

}
