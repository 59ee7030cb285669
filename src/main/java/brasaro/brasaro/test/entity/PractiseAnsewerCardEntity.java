package brasaro.brasaro.test.entity;

/**
 * Reply of POST /webapp/practiceQuestion/orderProblem: the answer card of an order practice, the
 * same reply PracOrderEntity reads.
 */
public class PractiseAnsewerCardEntity extends PracOrderEntity {
}
