/*
 * Plain holder that groups two Edge values as a first and a second.
 */
package qrcode.edge;

import com.baidu.searchbox.qrcode.image.ui.edge.Edge;

public class EdgePair {
    public Edge first;
    public Edge second;

    public EdgePair(Edge first, Edge second) {
        this.first = first;
        this.second = second;
    }
}
