/*
 * Declares no methods or constants, so implementing it adds no behaviour.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

public interface Observer {
}
