package oa.service.rabbit;

import org.springframework.amqp.rabbit.core.RabbitTemplate;

/**
 * Extends ConfirmCallback, so every producer also receives the publisher confirms that
 * RabbitTemplate delivers.
 */
public interface IRmqProducer extends RabbitTemplate.ConfirmCallback {

    /**
     * 
     * Title.发送消息. <br>
     * 
     * @param content 消息体
     * @param delaySecond 延时时长
     */
    void sendMessage(String content, Integer delaySecond);

}
