/*
 * Contract for handling an ey3 flow, resumed through a ResumableContinuation2.
 */
package unnamed;

import dramerex.ey3;

public interface AdRequestHandler extends BaseHandler {

    Object handle(ey3 adRequestFlow, ResumableContinuation2 continuation);
}
